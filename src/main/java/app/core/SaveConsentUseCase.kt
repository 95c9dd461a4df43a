/*
 * Writes the given consent flag to Preferences and returns nothing; false is stored as false, not
 * cleared.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

/** Stores whether the ads consent has been completed. */
class SaveConsentUseCase(
    private val preferenceStorage: Preferences,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Boolean, Unit>(dispatcher) {
    override suspend fun execute(parameters: Boolean) {
        preferenceStorage.consentCompleted = parameters
    }
}
