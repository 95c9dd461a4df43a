/*
 * Builds a domain Mix for one id from the sound repository's entries plus the mix row and its
 * category from the mix repository. A missing mix or category throws, so the Mix? of the base type
 * is never null here.
 */
package net.elrilin.relax.sounds.domain.mixes

import kotlinx.coroutines.CoroutineDispatcher

import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.domain.models.Mix
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

import app.core.SoundRepository
import app.core.toSound

open class LoadMixDetailsUseCase(
    private val mixRepository: MixRepository,
    private val soundRepository: SoundRepository,
    dispatcher: CoroutineDispatcher
) :
    SuspendUseCase<Long, Mix?>(dispatcher
    ) {

    override suspend fun execute(parameters: Long): Mix {
        // Sounds are loaded before the mix is checked, so an unknown id still queries them.
        val mixSounds = soundRepository.getSounds(parameters).map { it.toSound() }
        val mix = mixRepository.getMix(parameters)
            ?: throw Exception("Mix not found")
        val mixCategory = mixRepository.getMixWithSounds(parameters)
            ?: throw Exception("Mix category not found")

        // titleKey falls back to customName, then to "no title". A mixTypes of "a,b" gives [a, b],
        // and null gives an empty list. distinct compares whole sounds, so two sounds with the
        // same module name list it twice.
        return Mix(
            id = mix.id,
            imageUrl = mix.imageUrl,
            isPro = mix.isPro,
            titleKey = mix.titleKey ?: (mix.customName ?: "no title"),
            customName = mix.customName,
            categoryId = mix.mixCategoryId,
            categoryTitleKey = mixCategory.key,
            descriptionKey = mix.descriptionKey,
            isCustom = mix.isCustom,
            alarmTime = mix.alarmTime,
            flags = mix.flags,
            sounds = mixSounds,
            isVisible = mix.isVisible,
            durationMilliseconds = mix.duration,
            order = mix.sequence,
            isFavorite = mix.isFavorite,
            mixTypes = mix.mixTypes?.split(",") ?: emptyList(),
            demandModuleNames = mixSounds.filter { it.demandModuleName?.isNotEmpty() == true }
                .distinct()
                .map { it.demandModuleName!! },
            isPublic = mix.isPublic,
            userId = mix.userId,
            username = mix.username,
            isMyMix = mix.isMyMix,
            systemId = mix.systemId
        )
    }
}
