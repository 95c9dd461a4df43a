package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase

/** The signed-in user's name as stored, or null while no one is signed in. */
class ObserveUserIdUseCase(
    private val preferences: Preferences,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, String?>(dispatcher) {

    override fun execute(parameters: Unit): Flow<ListState<String?>> =
        preferences.observeUsername().map { ListState.Loaded(it) }
}
