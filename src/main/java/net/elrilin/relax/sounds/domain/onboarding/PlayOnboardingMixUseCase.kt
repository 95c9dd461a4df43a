/*
 * Builds the mix with id 1 and hands it to the mix-playing use case. It loads the sounds, the
 * category and the mix row from the two repositories, copies the row's fields into a domain Mix
 * together with those sounds and the category key, and then passes that Mix to playMixUseCase.
 */
package net.elrilin.relax.sounds.domain.onboarding

import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.domain.mixes.PlayMixUseCase
import net.elrilin.relax.sounds.domain.models.Mix
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase
import app.core.SoundRepository
import app.core.Log2
import app.core.toSound

class PlayOnboardingMixUseCase constructor(
    private val mixRepository: MixRepository,
    private val soundRepository: SoundRepository,
    private val playMixUseCase: PlayMixUseCase,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit>(dispatcher) {
    /**
     * The three lookups run one after another in this suspend call, and playback starts only after
     * all of them finish.
     */
    override suspend fun execute(parameters: Unit) {
        Log2.info("[onb] loading mix")
        // Sounds and the category are looked up by id 1, the same id as the mix.
        val sounds = soundRepository.getSounds(1L).map { it.toSound() }
        val category = mixRepository.getMixWithSounds(1L)

        // The title key falls back from titleKey to customName and then to the literal "no title".
        // A null mixTypes string gives an empty list, and "a,b" gives ["a", "b"]. A missing
        // category leaves categoryTitleKey null.
        val mix = mixRepository.getMix(1L)?.let {
            Mix(
                id = it.id,
                imageUrl = it.imageUrl,
                isPro = it.isPro,
                titleKey = it.titleKey ?: it.customName ?: "no title",
                customName = it.customName,
                categoryId = it.mixCategoryId,
                categoryTitleKey = category?.key,
                descriptionKey = it.descriptionKey,
                isCustom = it.isCustom,
                alarmTime = it.alarmTime,
                flags = it.flags,
                sounds = sounds,
                isVisible = it.isVisible,
                durationMilliseconds = it.duration,
                order = it.sequence,
                isFavorite = it.isFavorite,
                mixTypes = it.mixTypes?.split(",") ?: emptyList(),
                demandModuleNames = emptyList(),
                isPublic = it.isPublic,
                userId = it.userId,
                username = it.username,
                isMyMix = it.isMyMix,
                systemId = it.systemId
            )
        }

        Log2.info("[onb] palying mix")
        // When getMix returns null, nothing plays and no error is raised, although the log line
        // above is still written.
        mix?.let {
            playMixUseCase(mix)
        }
    }
}
