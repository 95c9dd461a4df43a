/*
 * Reads one alarm record by id and copies its fields into a new Alarm2.
 */
package net.elrilin.relax.sounds.domain.alarm

import app.core.Alarm2
import app.core.AlarmRepository
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class LoadAlarmUseCase(
    private val repository: AlarmRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Int, Alarm2>(dispatcher) {

    override suspend fun execute(params: Int): Alarm2 {
        val alarm = repository.getAlarm(params)
        // Arguments are positional and follow the Alarm2 constructor's order. A scheduledDays
        // value of "1,3,5" becomes ["1","3","5"], null stays null, and "" gives a list with one
        // empty entry.
        return Alarm2(
            alarm.id,
            alarm.hour,
            alarm.minute,
            alarm.isEnabled,
            alarm.isRecurring,
            alarm.isVibrate,
            alarm.mixId,
            alarm.label,
            alarm.scheduledDays?.split(",")
        )
    }
}
