/*
 * Forwards a favorite action's mix id and favorite value unchanged to the repository's
 * setFavoriteMix. Unlike the other mix use cases, it logs no analytics and leaves preferences
 * alone.
 */
package net.elrilin.relax.sounds.domain.mixes

import kotlinx.coroutines.CoroutineDispatcher

import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

import app.core.FavoriteMixAction

open class SetFavoriteMixActionUseCase(
    private val repository: MixRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<FavoriteMixAction, Unit>(dispatcher) {

    override suspend fun execute(parameters: FavoriteMixAction) {
        repository.setFavoriteMix(parameters.mixId, parameters.favorite)
    }
}
