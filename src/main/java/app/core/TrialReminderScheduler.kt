package app.core

/** Sets and cancels the alarm at the end of the premium trial. */
interface TrialReminderScheduler {
    fun scheduleAlarm(timeMillis: Long)

    fun cancelAlarm()
}
