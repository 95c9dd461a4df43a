/*
 * Handles a fired alarm broadcast in the background. It checks the trial period, reschedules
 * recurring alarms, skips days that were not chosen, and starts AlarmService when the alarm
 * carries a mix.
 */
package net.elrilin.relax.sounds.domain.alarm

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import app.core.AlarmScheduling
import app.core.InjectingReceiver
import app.core.Log2
import app.core.getOrNull
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import net.elrilin.relax.sounds.domain.trial.CheckTrialPeriodUseCase
import net.elrilin.relax.sounds.service.alarm.AlarmService
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch
import java.text.SimpleDateFormat
import java.util.Date

class AlarmBroadcastReceiver : InjectingReceiver() {

    @Inject
    lateinit var checkTrialPeriodUseCase: CheckTrialPeriodUseCase

    @Inject
    lateinit var alarmScheduler: AlarmScheduling

    @Inject
    lateinit var loadAlarmUseCase: LoadAlarmUseCase

    @Inject
    lateinit var coroutineScope: CoroutineScope

    init {
        Log2.d("AlarmBroadcastReceiver instance: $this")
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Work runs in the application-wide coroutineScope, so it is not tied to the lifetime of onReceive.
        coroutineScope.safeLaunch {

            checkTrialPeriodUseCase(Unit)

            // Missing extras fall back to 0 and false, so an intent without MIX_ID stops at the
            // mixId check below.
            val mixId = intent.getLongExtra("MIX_ID", 0)
            val alarmId = intent.getIntExtra("ALARM_ID", 0)
            val isRecurring = intent.getBooleanExtra("ALARM_RECURRING", false)

            if (isRecurring) {
                // A recurring alarm is scheduled again before the day check, so its next run is
                // set even when today is skipped. The !! requires the alarm to load.
                val alarm = loadAlarmUseCase(alarmId).getOrNull()!!
                alarmScheduler.schedule(
                    alarm,
                    alarmId
                )
                val weekDays = intent.getStringArrayListExtra("ALARM_DAYS")

                // EEE gives the short weekday name in the default locale, for example Mon, and
                // this must exactly match an entry of ALARM_DAYS.
                val dayShortFormat = SimpleDateFormat("EEE").format(Date())

                // ismetlodo riasztasnal csak a kivalasztott napokon szuljon a riaszto
                if (weekDays == null || !weekDays.contains(dayShortFormat)) return@safeLaunch
            }

            if (mixId <= 0) return@safeLaunch

            val i = Intent(context, AlarmService::class.java)
            i.putExtra("ALARM_ID", alarmId)
            // On Android 8 (O) and above the service is started in the foreground, and if that
            // call throws, a plain startService is tried instead.
            try {
                if (SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(i)
                } else context.startService(i)
            } catch (e: Throwable) {
                context.startService(i)
            }
        }
    }

    companion object
}
