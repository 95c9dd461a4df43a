package app.core

import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

/** How many trials the user can still start: remote config's allowance less the trials taken. */
class HasAvailableTrialsUseCase(
    private val remoteConfig: RemoteConfig,
    private val preferences: Preferences,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Int>(dispatcher) {

    override suspend fun execute(parameters: Unit): Int =
        (remoteConfig.getTrialPeriodTimes() - preferences.trialPeriods.toInt()).coerceAtLeast(0)
}
