/*
 * Stores a new alarm built from an Alarm2, schedules it if it is enabled, and logs an
 * alarm_created event. It returns the Int that the repository gives back for the insert.
 */
package net.elrilin.relax.sounds.domain.alarm

import app.core.Alarm
import app.core.Alarm2
import app.core.AlarmScheduling
import app.core.AlarmRepository
import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class CreateNewAlarmUseCase(
    private val repository: AlarmRepository,
    private val alarmManager: AlarmScheduling,
    private val analyticsManager: AnalyticsManager,
    scope: CoroutineDispatcher
) : SuspendUseCase<Alarm2, Int>(scope) {

    override suspend fun execute(parameters: Alarm2): Int {
        // Alarm2 fields are copied across, with scheduledDays joined by commas: for example, [Mon,
        // Tue] becomes "Mon,Tue", and null stays null.
        return Alarm(
            id = 0,
            hour = parameters.hour,
            minute = parameters.minutes,
            isEnabled = parameters.isEnabled,
            isRecurring = parameters.isRecurring,
            isVibrate = parameters.isVibrate,
            mixId = parameters.mixId,
            label = parameters.label,
            scheduledDays = parameters.scheduledDays?.joinToString(",")
        ).run {
            repository.insertAlarm(this)
        }.also {

            if (parameters.isEnabled) {
                // Scheduling uses the original Alarm2 together with the id from insertAlarm. A
                // disabled alarm is still stored and logged, but it is not scheduled.
                alarmManager.schedule(parameters, it)
            }

            analyticsManager.logEvent(AnalyticsEvent("alarm_created"))
        }
    }
}
