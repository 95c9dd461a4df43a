package net.elrilin.relax.sounds.domain.mixer

import app.core.ListState
import app.core.SoundWithPlayers

import net.elrilin.relax.sounds.domain.models.Sound

internal class ObservePopularSoundsOfMixUseCaseExecute1 (
    private val useCase: ObservePopularSoundsOfMixUseCase,
    private val parameters: Int,
): suspend (List<String>, List<SoundWithPlayers>) -> ListState.Loaded<List<Sound>> {

    override suspend fun invoke(installedModules: List<String>, currentMix: List<SoundWithPlayers>): ListState.Loaded<List<Sound>> {
        // The result puts non-pro sounds first, since false sorts before true, then orders by
        // titleKey within each group.
        val sounds = useCase.repository.getPopularSounds(parameters)
                .filter {
                    //invisible sounds are dropped only when hasProAccess() is true
                    it.entity.isVisible || !useCase.preferenceStorage.hasProAccess()
                }
                .map { entity ->
                    val volume = entity.player()?.volume ?: entity.entity.defaultVolume
                    // Every field comes from the entity except volume, which uses the player's
                    // current volume when a player exists.
                    entity.entity.let {
                        // Missing delays fall back to 2 and 10, so both null gives a 2 to 10
                        // range.
                        val minDelay = it?.minDelaySeconds?.toInt() ?: 2
                        val maxDelay = it?.maxDelaySeconds?.toInt() ?: 10
                        val demandModuleName = it?.demandModuleName
                        // A null or empty module name always counts as loaded. Otherwise the
                        // module must be listed in installedModules.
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
                            title = entity.title,
                            demandModuleName = demandModuleName,
                            isLoaded = isSoundLoaded
                        )
                    }
                }.sortedWith(compareBy(Sound::isPro, Sound::titleKey))
        return ListState.Loaded(sounds)
    }
}
