/*
 * Maps each value of the stored premium flag to a loaded state, so observers get Loaded(true) or
 * Loaded(false) whenever the preference emits; the dispatcher is passed on to FlowUseCase.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase

/** Whether the stored premium (trial) flag is on. */
class ObservePremiumStatusUseCase(
    private val preferences: Preferences,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Boolean>(dispatcher) {

    /**
     * Every item is Loaded, so no loading or error state is emitted here.
     */
    override fun execute(parameters: Unit): Flow<ListState<Boolean>> =
        preferences.observePremium().map { ListState.Loaded(it) }
}
