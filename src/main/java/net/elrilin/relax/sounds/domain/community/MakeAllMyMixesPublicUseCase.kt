/*
 * On the given dispatcher, logs the request and has the mix repository set the user's own mixes
 * public.
 */
package net.elrilin.relax.sounds.domain.community

import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase
import app.core.Log2

class MakeAllMyMixesPublicUseCase(
    private val mixRepository: MixRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Boolean, Unit>(dispatcher) {

    /**
     * Delegates to executeMakePublic, which callers can also invoke directly.
     */
    override suspend fun execute(parameters: Boolean) {
        executeMakePublic()
    }

    suspend fun executeMakePublic() {
        Log2.debug("[COM] Make All My Mixes Public ")
        mixRepository.setMyMixesPublic()
    }
}
