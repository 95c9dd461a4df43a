package app.core

import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

/**
 * Stores the hours and minutes of the custom sleep timer, so the dialog shows them next time.
 */
class SaveTimeUseCase(
    private val preferences: Preferences,
    private val analyticsManager: AnalyticsManager,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Pair<Long, Long>, Unit>(dispatcher) {

    override suspend fun execute(parameters: Pair<Long, Long>) {
        preferences.customTimerHours = parameters.first
        preferences.customTimerMinutes = parameters.second
        analyticsManager.logEvent(TimerEvent("CUSTOM"))
    }
}
