package net.elrilin.relax.sounds.domain.onboarding

import app.core.Preferences
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

/** Marks the first-start onboarding as done, so later starts go straight to the main screen. */
class CompleteOnboardingUseCase(
    private val preferenceStorage: Preferences,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(parameters: Unit) {
        preferenceStorage.onboardingCompleted = true
    }
}
