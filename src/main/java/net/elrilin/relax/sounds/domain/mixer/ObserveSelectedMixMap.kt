/*
 * Turns a stream of mix ids into a stream of loaded mix states. For each id the upstream emits, it
 * reads the sounds, the category key and the mix row from the repositories, and builds a domain
 * Mix. It then emits that Mix wrapped in ListState.Loaded. The lookups run inside the upstream
 * collection, so the next id is handled only after the previous emit returns.
 */
package net.elrilin.relax.sounds.domain.mixer

import app.core.ListState
import app.core.MixFlowUseCase
import app.core.toSound
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.elrilin.relax.sounds.domain.models.Mix

class ObserveSelectedMixMap(
    private val upstream: Flow<Long>,
    private val useCase: MixFlowUseCase
) : Flow<ListState.Loaded<Mix?>> {
    override suspend fun collect(collector: FlowCollector<ListState.Loaded<Mix?>>) {

        upstream.collect { mixId ->
            val sounds = useCase.soundRepository.getSounds(mixId).map { it.toSound() }
            val categoryKey = useCase.mixRepository.getMixWithSounds(mixId)?.key.orEmpty()
            // When getMix returns null, mix stays null and Loaded(null) is still emitted, so every
            // id yields exactly one emission.
            val mix = useCase.mixRepository.getMix(mixId)?.let {
                // The title falls back from titleKey to customName to the literal "no title". A
                // null mixTypes becomes an empty list. Module names drop nulls and empty strings
                // and keep first occurrences, so modules "a", "", "a", "b" give ["a", "b"].
                Mix(
                    id = it.id,
                    imageUrl = it.imageUrl,
                    isPro = it.isPro,
                    titleKey = it.titleKey ?: it.customName ?: "no title",
                    customName = it.customName,
                    categoryId = it.mixCategoryId,
                    categoryTitleKey = categoryKey,
                    descriptionKey = it.descriptionKey,
                    isCustom = it.isCustom,
                    alarmTime = it.alarmTime,
                    flags = it.flags,
                    sounds = sounds,
                    isVisible = it.isVisible,
                    durationMilliseconds = it.duration,
                    order = it.sequence,
                    isFavorite = it.isFavorite,
                    mixTypes = it.mixTypes?.split(",").orEmpty(),
                    demandModuleNames = sounds.mapNotNull { s -> s.demandModuleName }.filter { n -> n.isNotEmpty() }.distinct(),
                    isPublic = it.isPublic,
                    userId = it.userId,
                    username = it.username,
                    isMyMix = it.isMyMix,
                    systemId = it.systemId
                )
            }
            collector.emit(ListState.Loaded(mix))
        }
    }
}
