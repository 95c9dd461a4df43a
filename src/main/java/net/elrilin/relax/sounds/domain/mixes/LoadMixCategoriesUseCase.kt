package net.elrilin.relax.sounds.domain.mixes

import kotlinx.coroutines.c

import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

import app.core.MixCategory

open class LoadMixCategoriesUseCase(private val repository: MixRepository, dispatcher: c) :
    SuspendUseCase<Unit, List<MixCategory>>(dispatcher
    ) {

    /**
     * Every category gets -1 in its third field, and the result is a mutable list.
     */
    override suspend fun execute(parameters: Unit) =
        repository.getMixCategories().map { MixCategory(it.id, it.title, -1, it.enabled) }.toMutableList()
}
