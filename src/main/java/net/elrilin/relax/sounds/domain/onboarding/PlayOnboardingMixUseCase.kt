package net.elrilin.relax.sounds.domain.onboarding

import kotlinx.coroutines.c
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.domain.mixes.PlayMixUseCase
import net.elrilin.relax.sounds.domain.models.Mix
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase
import app.core.SoundRepository
import core.Logger
import core.SoundMapper

class PlayOnboardingMixUseCase constructor(
    private val mixRepository: MixRepository,
    private val soundRepository: SoundRepository,
    private val playMixUseCase: PlayMixUseCase,
    dispatcher: c
) : SuspendUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(parameter: Unit) {
        Logger.i("[onb] loading mix")
        // Sounds and the category description are looked up by id 1, the same id as the mix.
        val sounds = soundRepository.getSounds(1L).map { SoundMapper.toSound(it) }
        val category = mixRepository.getMixWithSounds(1L)

        // Title prefers titleKey, then customName, then a fixed fallback. mixTypes is split on
        // commas, and null becomes an empty list.
        val mix = mixRepository.getMix(1L)?.let {
            Mix(
                id = it.id,
                imageUrl = it.imageUrl,
                isPro = it.isPro,
                title = it.titleKey ?: it.customName ?: "no title",
                customName = it.customName,
                mixCategoryId = it.mixCategoryId,
                description = category?.description ?: "",
                descriptionKey = it.descriptionKey,
                isCustom = it.isCustom,
                alarmTime = it.alarmTime,
                flags = it.flags,
                sounds = sounds,
                isVisible = it.isVisible,
                duration = it.duration,
                sequence = it.sequence,
                isFavorite = it.isFavorite,
                mixTypes = it.mixTypes?.split(",") ?: emptyList(),
                tags = emptyList(),
                isPublic = it.isPublic,
                shareCount = null,
                username = it.username,
                isMyMix = it.isMyMix,
                systemId = it.systemId
            )
        }

        Logger.i("[onb] palying mix")
        // If mix 1 is not found, nothing plays and the call still returns normally.
        mix?.let {
            playMixUseCase(mix)
        }
    }
}
