package app.core

import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

/**
 * The hours and minutes last set on the custom sleep timer.
 */
class LoadCustomTimerTimeUseCase(
    private val preferences: Preferences,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Pair<Long, Long>>(dispatcher) {

    override suspend fun execute(parameters: Unit): Pair<Long, Long> =
        Pair(preferences.customTimerHours, preferences.customTimerMinutes)
}
