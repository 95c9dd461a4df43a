/*
 * Turns the stored mix categories into tab entries and puts three fixed tabs, favorite, my_mixes
 * and new, in front of them. It runs as a suspending use case on the given dispatcher.
 */
package net.elrilin.relax.sounds.domain.mixes

import app.core.MixTabCategory
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class LoadMixTabCategoriesUseCase(
    val repository: MixRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, List<MixTabCategory>>(dispatcher) {
    override suspend fun execute(input: Unit): List<MixTabCategory> {
        // Null rows are dropped. Each stored category gets sequence 0, and its visibility flag
        // becomes snapable.
        return repository.mixDao.getAllCategories().filterNotNull().map {
            MixTabCategory(serverId = it.id, categoryName = it.key, sequence = 0L, snapable = it.isVisible)
        }.toMutableList().also {
            // Built-in tabs always come before the stored categories
            it.add(0, MixTabCategory(serverId = -1L, categoryName = "favorite", sequence = 1L, snapable = true))
            // Inserting at indices 0, 1 and 2 in turn keeps the fixed tabs in that order. With no
            // stored categories, the result is just these three.
            it.add(1, MixTabCategory(serverId = -1L, categoryName = "my_mixes", sequence = 2L, snapable = true))
            it.add(2, MixTabCategory(serverId = -1L, categoryName = "new", sequence = 3L, snapable = true))
        }
    }
}
