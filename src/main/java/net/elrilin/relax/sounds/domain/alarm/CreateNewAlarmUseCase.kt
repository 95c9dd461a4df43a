package net.elrilin.relax.sounds.domain.alarm

import app.core.Alarm
import app.core.Alarm2
import app.core.AlarmClockManager
import app.core.AlarmRepository
import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import kotlinx.coroutines.c
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class CreateNewAlarmUseCase(
    private val repository: AlarmRepository,
    private val alarmManager: AlarmClockManager,
    private val analyticsManager: AnalyticsManager,
    scope: c
) : SuspendUseCase<Alarm2, Int>(scope) {

    override suspend fun execute(parameters: Alarm2): Int {
        // An id of 0 lets the repository assign one. The id returned by insertAlarm is used for
        // scheduling and is returned. Days are stored comma-joined, or null when none are set.
        return Alarm(
            id = 0,
            hour = parameters.hour,
            minutes = parameters.minutes,
            isActive = parameters.isEnabled,
            isRecurring = parameters.isRecurring,
            isVibrateActive = parameters.isVibrate,
            sound = parameters.mixId,
            label = parameters.label,
            days = parameters.scheduledDays?.X()?.joinToString(",")
        ).run {
            repository.insertAlarm(this)
        }.also {

            // Only enabled alarms are scheduled, under the stored id; the analytics event is
            // tracked either way.
            if (parameters.isEnabled) {
                alarmManager.schedule(parameters, it)
            }

            analyticsManager.track(AnalyticsEvent(0))
        }
    }
}
