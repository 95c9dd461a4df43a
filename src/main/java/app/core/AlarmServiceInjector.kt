package app.core

import net.elrilin.relax.sounds.service.alarm.AlarmService

/** Injection hook of AlarmService on the service component (AppComponent's ServiceComponentImpl). */
interface AlarmServiceInjector {
    fun injectAlarmService(service: AlarmService)
}
