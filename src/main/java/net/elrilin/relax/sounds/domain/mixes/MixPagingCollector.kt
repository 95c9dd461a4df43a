/*
 * Turns each paging snapshot of database mix rows into a snapshot of domain Mix objects and passes
 * it on. MixPagingFlow hands every upstream value to emit. emit drops hidden mixes in release mode
 * and loads each remaining mix's sounds through the use case. It then builds a Mix from the row's
 * fields plus values derived from those sounds.
 */
package net.elrilin.relax.sounds.domain.mixes

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import net.elrilin.relax.sounds.data.models.MixWithSounds
import net.elrilin.relax.sounds.domain.models.Mix

class MixPagingCollector(
    private val downstream: FlowCollector<PagingData<Mix>>,
    private val useCase: PagingMixesByCategoryUseCase,
) : FlowCollector<PagingData<MixWithSounds>> {
    override suspend fun emit(value: PagingData<MixWithSounds>) {
        // A row is kept if the mix is visible or the app is not in release mode, so hidden mixes
        // appear only outside release mode.
        val filtered = value.filter { it.mix.isVisible || !useCase.preferenceStorage.isReleaseMode }
        // getSounds is called once for each mix that passes the filter.
        val mixes = filtered.map { mixSounds: MixWithSounds ->
            val sounds = useCase.soundRepository.getSounds(mixSounds.mix.id)
            // distinct compares whole sound entries, so two sounds that share a module name both
            // add that name. Sounds with a null or empty module name are skipped.
            Mix(
                mixSounds.mix.id,
                mixSounds.mix.imageUrl,
                // a mix counts as pro if it is marked so or contains any pro sound
                if (mixSounds.mix.isPro) true else sounds.any { it.sound.isPro },
                mixSounds.mix.titleKey,
                mixSounds.mix.customName,
                mixSounds.mix.mixCategoryId,
                mixSounds.categoryKey,
                mixSounds.mix.descriptionKey,
                mixSounds.mix.isCustom,
                mixSounds.mix.alarmTime,
                mixSounds.mix.flags,
                emptyList(),
                mixSounds.mix.isVisible,
                mixSounds.mix.duration,
                mixSounds.mix.sequence,
                mixSounds.mix.isFavorite,
                mixSounds.mix.mixTypes?.split(",") ?: listOf(),
                sounds
                    .filter { it.sound.demandModuleName.isNullOrEmpty().not() }
                    .distinct()
                    .map { it.sound.demandModuleName!! },
                mixSounds.mix.isPublic,
                mixSounds.mix.userId,
                mixSounds.mix.username,
                mixSounds.mix.isMyMix,
                mixSounds.mix.systemId,
            )
        }
        // Only the converted snapshot goes downstream.
        downstream.emit(mixes)
    }
}
