package app.core

import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

/** Stores whether the rating prompt has been shown, so it is not offered again. */
class RatingUseCase(
    private val preferenceStorage: Preferences,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Boolean, Unit>(dispatcher) {
    override suspend fun execute(parameters: Boolean) {
        preferenceStorage.isRatingPromptShown = parameters
    }
}
