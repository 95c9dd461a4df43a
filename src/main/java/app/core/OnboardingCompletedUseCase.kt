/*
 * Answers whether onboarding is done by reading the flag stored in Preferences; the use case takes
 * no input.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

/** Whether the first-start onboarding has been completed. */
class OnboardingCompletedUseCase(
    private val preferenceStorage: Preferences,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Boolean>(dispatcher) {
    override suspend fun execute(parameters: Unit): Boolean = preferenceStorage.onboardingCompleted
}
