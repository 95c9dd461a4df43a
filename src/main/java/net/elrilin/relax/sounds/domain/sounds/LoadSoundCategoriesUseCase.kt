/*
 * Builds the list of sound categories from the DAO and maps each one to a SoundCategory, then
 * moves the category with id 9 to the front. Categories marked not visible are kept only while the
 * first value of observePremium() is false. When it is true, only visible ones remain.
 */
package net.elrilin.relax.sounds.domain.sounds

import app.core.Preferences
import app.core.SoundCategory
import app.core.SoundRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

class LoadSoundCategoriesUseCase(
    private val repository: SoundRepository,
    private val preferenceStorage: Preferences,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, List<SoundCategory>>(coroutineDispatcher) {

    /**
     * The premium flow is read inside the filter, so first() runs again for each hidden category.
     * Visible ones pass before it is read.
     */
    override suspend fun execute(parameters: Unit): List<SoundCategory> =
        repository.soundDao
            .getAllCategories()
            .filter { it.isVisible || !preferenceStorage.observePremium().first() }
            .map { SoundCategory(it.id, it.categoryKey, it.isVisible) }
            .toMutableList()
            .apply {
                // The category with id 9 is always listed first.
                firstOrNull { it.id.toInt() == 9 }?.let { item ->
                    remove(item)
                    // Removing the item and then inserting it at index 0 keeps every other
                    // category in its DAO order. If no category has id 9, the list is left
                    // unchanged.
                    add(0, item)
                }
            }
}
