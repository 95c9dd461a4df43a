/*
 * Turns the premium flag flow from preferences into list states. Each emitted value is wrapped in
 * Loaded, so this flow never emits Loading or Error itself.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase

/** The main screen's unlocked state: whether premium is held. */
class FlowSource(
    private val preferenceStorage: Preferences,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Boolean>(dispatcher) {
    override fun execute(parameters: Unit): Flow<ListState<Boolean>> =
        preferenceStorage.observePremium().map { ListState.Loaded(it) }
}
