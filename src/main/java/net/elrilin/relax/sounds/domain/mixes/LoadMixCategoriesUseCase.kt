/*
 * Fetches mix categories by calling the repository's DAO directly and dropping null entries, so
 * the result holds only non-null categories and is empty when none are stored.
 */
package net.elrilin.relax.sounds.domain.mixes

import kotlinx.coroutines.CoroutineDispatcher

import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

import app.core.MixCategory

open class LoadMixCategoriesUseCase(private val repository: MixRepository, dispatcher: CoroutineDispatcher) :
    SuspendUseCase<Unit, List<MixCategory>>(dispatcher
    ) {

    /**
     * Every stored category, as a mutable list.
     */
    override suspend fun execute(parameters: Unit): List<MixCategory> =
        repository.mixDao.getAllCategories().filterNotNull().toMutableList()
}
