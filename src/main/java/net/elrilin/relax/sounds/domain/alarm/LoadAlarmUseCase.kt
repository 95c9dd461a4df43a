package net.elrilin.relax.sounds.domain.alarm

import app.core.Alarm2
import app.core.AlarmRepository
import kotlinx.coroutines.c
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class LoadAlarmUseCase(
    private val repository: AlarmRepository,
    dispatcher: c?
) : SuspendUseCase<Int, Alarm2>(dispatcher) {

    override suspend fun execute(params: Int): Alarm2 {
        val alarm = repository.getAlarm(params)
        // scheduledDays is one comma-joined string, so "1,3,5" becomes ["1", "3", "5"], and null
        // stays null.
        return Alarm2(
            id = alarm.id,
            hour = alarm.hour,
            minutes = alarm.minutes,
            isEnabled = alarm.isEnabled,
            isRecurring = alarm.isRecurring,
            isVibrate = alarm.isVibrate,
            mixId = alarm.mixId,
            label = alarm.label,
            scheduledDays = alarm.scheduledDays?.split(",")
        )
    }
}
