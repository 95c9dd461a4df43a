/*
 * Saves an edited alarm as a stored entity through the repository, then schedules it if enabled or
 * cancels it by id if not.
 */
package net.elrilin.relax.sounds.domain.alarm

import kotlinx.coroutines.CoroutineDispatcher

import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

import app.core.Alarm
import app.core.Alarm2
import app.core.AlarmScheduling
import app.core.AlarmRepository

open class UpdateAlarmUseCase(private val repository: AlarmRepository, private val alarmClockManager: AlarmScheduling, coroutineContext: CoroutineDispatcher) :
    SuspendUseCase<Alarm2, Unit>(coroutineContext) {
    override suspend fun execute(input: Alarm2) {
        // Scheduled days are kept as one comma-joined string, so [1, 3, 5] becomes "1,3,5", and a
        // null list stays null.
        val alarmEntity = Alarm(
            input.id,
            input.hour,
            input.minutes,
            input.isEnabled,
            input.isRecurring,
            input.isVibrate,
            input.mixId,
            input.label,
            input.scheduledDays?.joinToString(separator = ",")
        )
        repository.updateAlarm(alarmEntity)

        if (input.isEnabled) {
            alarmClockManager.schedule(input, input.id)
        } else {
            alarmClockManager.cancel(input.id)
        }
    }
}
