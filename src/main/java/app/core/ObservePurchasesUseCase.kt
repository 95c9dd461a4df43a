/*
 * Streams the signed-in account's auth state from AccountAuth, with each emitted value wrapped as
 * loaded.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase

/** The signed-in account's state, as the auth repository reports it. */
class ObservePurchasesUseCase(
    private val accountAuth: AccountAuth,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, AuthState>(dispatcher) {

    /**
     * Only Loaded is produced here; this map adds no loading or error state of its own.
     */
    override fun execute(parameters: Unit): Flow<ListState<AuthState>> =
        accountAuth.getAuthState().map { ListState.Loaded(it) }
}
