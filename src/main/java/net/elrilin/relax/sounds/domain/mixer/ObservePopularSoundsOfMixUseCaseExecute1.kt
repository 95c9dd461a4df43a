/*
 * Builds the popular-sounds list for a mix as a suspend function of installed module names and the
 * current mix. It loads the sounds with players for the id held in parameters from
 * useCase.repository. It then keeps a sound if it is visible or if the premium flag's first value
 * is false, turns each kept entity into a Sound and sorts the result. The currentMix argument is
 * not read.
 */
package net.elrilin.relax.sounds.domain.mixer

import app.core.ListState
import app.core.SoundWithPlayers
import kotlinx.coroutines.flow.first

import net.elrilin.relax.sounds.domain.models.Sound

internal class ObservePopularSoundsOfMixUseCaseExecute1 (
    private val useCase: ObservePopularSoundsOfMixUseCase,
    private val parameters: Int,
): suspend (List<String>, List<SoundWithPlayers>) -> ListState.Loaded<List<Sound>> {

    override suspend fun invoke(installedModules: List<String>, currentMix: List<SoundWithPlayers>): ListState.Loaded<List<Sound>> {
        // Each sound's volume is its first player's volume, or the sound's defaultVolume when it
        // has no players. The list is then sorted with isPro false before true, then by titleKey,
        // so a free "z" comes before a pro "a".
        val sounds = useCase.repository.getSoundsWithPlayers(parameters)
                .filter {
                    //invisible sounds are dropped only when premium is unlocked
                    it.sound.isVisible || !useCase.preferenceStorage.observePremium().first()
                }
                .map { entity ->
                    val volume = entity.players.firstOrNull()?.volume ?: entity.sound.defaultVolume
                    entity.sound.let {
                        // Missing delays fall back to 2 and 10 seconds, so a sound with neither
                        // set gets minDelay 2 and maxDelay 10.
                        val minDelay = it.minDelaySeconds ?: 2
                        val maxDelay = it.maxDelaySeconds ?: 10
                        val demandModuleName = it.demandModuleName
                        // A sound counts as loaded when it needs no on-demand module (null or
                        // empty name) or its module is installed. For example, module "x" with
                        // installedModules ["y"] gives false.
                        val isSoundLoaded = demandModuleName.isNullOrEmpty() || installedModules.contains(demandModuleName)
                        Sound(
                            it.id,
                            it.soundFileName,
                            it.iconFileName,
                            it.isPro,
                            volume,
                            it.titleKey,
                            it.soundCategoryId,
                            it.soundType,
                            it.frequency,
                            it.offset,
                            minDelay,
                            maxDelay,
                            it.isVisible,
                            null,
                            entity.categoryKey,
                            demandModuleName,
                            isSoundLoaded,
                            0
                        )
                    }
                }.sortedWith(compareBy(Sound::isPro, Sound::titleKey))
        return ListState.Loaded(sounds)
    }
}
