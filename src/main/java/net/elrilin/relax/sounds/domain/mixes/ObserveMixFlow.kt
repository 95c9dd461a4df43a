/*
 * Adapts a flow of MixEntity rows into a flow of loaded domain Mix states. Each collect subscribes
 * to upstream through a new Collector. For every entity it receives, the Collector loads the
 * sounds and the mix-with-sounds record through the repositories of MixFlowUseCase. It then builds
 * a Mix and emits it wrapped in ListState.Loaded. The repository lookups use the mixId given to
 * the constructor, not the id of the entity.
 */
package net.elrilin.relax.sounds.domain.mixes

import app.core.ListState
import app.core.MixFlowUseCase
import app.core.toSound
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.elrilin.relax.sounds.data.entities.MixEntity
import net.elrilin.relax.sounds.domain.models.Mix

class ObserveMixFlow(private val upstream: Flow<MixEntity>, private val useCase: MixFlowUseCase, private val mixId: Long) : Flow<ListState.Loaded<Mix>> {
    override suspend fun collect(collector: FlowCollector<ListState.Loaded<Mix>>) {
        upstream.collect(Collector(collector, useCase, mixId))
    }

    private class Collector<T>(
        private val collector: FlowCollector<ListState.Loaded<Mix>>,
        private val useCase: MixFlowUseCase,
        private val mixId: Long
    ) : FlowCollector<T> {
        /**
         * Upstream waits while each Mix is built and emitted.
         */
        override suspend fun emit(value: T) {
            val data = value as MixEntity
            val sounds = useCase.soundRepository.getSounds(mixId).map { it.toSound() }
            // If no record is found, emit throws, and that exception ends the collection.
            val categoryItem = useCase.mixRepository.getMixWithSounds(mixId) ?: throw Exception("Mix category not found")

            // distinct compares whole Sound objects, not names, so two different sounds that share
            // a module name each add that name.
            val demandModuleList = sounds.filter { !it.demandModuleName.isNullOrEmpty() }.distinct().map { it.demandModuleName!! }
            // The title falls back from titleKey to customName to "no title". mixTypes splits on
            // commas, so "a,b" becomes [a, b] and null becomes an empty list.
            val localMix = Mix(
                id = data.id,
                imageUrl = data.imageUrl,
                isPro = data.isPro,
                titleKey = data.titleKey ?: data.customName ?: "no title",
                customName = data.customName,
                categoryId = data.mixCategoryId,
                categoryTitleKey = categoryItem.key,
                descriptionKey = data.descriptionKey,
                isCustom = data.isCustom,
                alarmTime = data.alarmTime,
                flags = data.flags,
                sounds = sounds,
                isVisible = data.isVisible,
                durationMilliseconds = data.duration,
                order = data.sequence,
                isFavorite = data.isFavorite,
                mixTypes = data.mixTypes?.split(",") ?: emptyList(),
                demandModuleNames = demandModuleList,
                isPublic = data.isPublic,
                userId = data.userId,
                username = data.username,
                isMyMix = data.isMyMix,
                systemId = data.systemId
            )

            collector.emit(ListState.Loaded(localMix))
        }
    }
}
