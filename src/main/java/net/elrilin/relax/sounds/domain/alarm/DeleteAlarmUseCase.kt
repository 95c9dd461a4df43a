/*
 * Deletes the stored alarm for the given id, then cancels its scheduled trigger under the same id.
 */
package net.elrilin.relax.sounds.domain.alarm

import app.core.AlarmScheduling
import app.core.AlarmRepository
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class DeleteAlarmUseCase(
    private val repository: AlarmRepository,
    private val alarmManager: AlarmScheduling,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Int, Unit>(dispatcher) {

    override suspend fun execute(params: Int) {
        repository.deleteAlarm(params)
        // Reached only after the repository delete returns; if that delete throws, the alarm stays
        // scheduled.
        alarmManager.cancel(params)
    }
}
