package net.elrilin.relax.sounds.domain.sounds

import app.core.ListState
import app.core.Preferences
import app.core.SoundWithPlayers
import net.elrilin.relax.sounds.domain.models.Sound

internal class SoundsCombiner(
    private val preferenceStorage: Preferences,
) {
    /**
     * Builds the loaded list. Free sounds come first because false sorts before true, and each
     * group is ordered by titleKey.
     */
    operator fun invoke(
        packageNames: List<String>,
        basicSounds: List<SoundWithPlayers>,
        demandSounds: List<SoundWithPlayers>,
    ): ListState<List<Sound>> = sequence {
        yieldAll(
            basicSounds
                .filter { it.soundEntity.isVisible || !preferenceStorage.isPremiumUnlocked() },
        )
    }
        .map { item ->
            val entity = item.soundEntity
            // The player may be null. Volume then falls back to the entity's default.
            val player = item.player

            val demandModuleName = entity.demandModuleName
            // A sound with no demand module counts as available. Otherwise its module name must
            // appear in packageNames.
            val isDemandModuleAvailable =
                demandModuleName.isNullOrEmpty() || packageNames.contains(demandModuleName)

            // Missing delays default to a 2–10 second range.
            Sound(
                id = entity.id,
                soundFileName = entity.soundFileName,
                iconFileName = entity.iconFileName,
                isPro = entity.isPro,
                volume = player?.volume ?: entity.defaultVolume,
                titleKey = entity.titleKey,
                soundCategoryId = entity.soundCategoryId,
                soundType = entity.soundType,
                frequency = entity.frequency,
                offset = entity.offset,
                minDelaySec = entity.minDelaySeconds ?: 2,
                maxDelaySec = entity.maxDelaySeconds ?: 10,
                isVisible = entity.isVisible,
                packageName = item.playerName,
                demandModuleName = demandModuleName,
                isDemandModuleIsAvailable = isDemandModuleAvailable,
            )
        }
        .sortedWith(compareBy({ it.isPro }, { it.titleKey }))
        .toList()
        .let { ListState.Loaded(it) }
}
