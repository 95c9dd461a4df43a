/*
 * Keeps at most one wake-up alarm that fires a broadcast to TrialPeriodBroadcastReceiver. Both
 * methods get the same PendingIntent from pendingIntent, since it builds it from the same request
 * code and intent each time.
 */
package app.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import net.elrilin.relax.sounds.domain.trial.TrialPeriodBroadcastReceiver

/** The trial's end alarm: at its time, [TrialPeriodBroadcastReceiver] checks the trial again. */
class TrialReminderSchedulerImpl(
    private val alarmManager: AlarmManager,
    private val context: Context
) : TrialReminderScheduler {

    override fun scheduleAlarm(timeMillis: Long) {
        // RTC_WAKEUP reads timeMillis as wall-clock time and wakes the device. Setting again with
        // the same PendingIntent replaces the earlier alarm rather than adding a second one.
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent(PendingIntent.FLAG_UPDATE_CURRENT)!!)
    }

    override fun cancelAlarm() {
        // FLAG_NO_CREATE returns null when no such PendingIntent exists, so cancelling with
        // nothing scheduled does nothing.
        pendingIntent(PendingIntent.FLAG_NO_CREATE)?.let {
            alarmManager.cancel(it)
            it.cancel()
        }
    }

    private fun pendingIntent(flags: Int): PendingIntent? = PendingIntent.getBroadcast(
        context,
        REQUEST_CODE,
        Intent(context, TrialPeriodBroadcastReceiver::class.java),
        flags or PendingIntent.FLAG_IMMUTABLE
    )

    private companion object {
        const val REQUEST_CODE = 7001
    }
}
