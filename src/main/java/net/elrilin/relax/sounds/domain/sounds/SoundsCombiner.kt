/*
 * Turns the basic sound rows into Sound domain objects wrapped in ListState.Loaded. Hidden rows
 * are dropped unless premium is locked. Volume comes from the row's first player, and each sound
 * is marked by whether its demand module is among the given package names. The result is sorted so
 * non-pro sounds come before pro ones, then by title key.
 */
package net.elrilin.relax.sounds.domain.sounds

import app.core.ListState
import app.core.Preferences
import app.core.SoundWithPlayers
import kotlinx.coroutines.flow.first
import net.elrilin.relax.sounds.domain.models.Sound

class SoundsCombiner(
    private val preferenceStorage: Preferences,
) : suspend (List<String>, List<SoundWithPlayers>, List<SoundWithPlayers>) -> ListState<List<Sound>> {
    override suspend fun invoke(
        packageNames: List<String>,
        basicSounds: List<SoundWithPlayers>,
        demandSounds: List<SoundWithPlayers>,
    ): ListState<List<Sound>> {
        // Premium state is read once here, so every row in this call is filtered against the same
        // value.
        val premiumUnlocked = preferenceStorage.observePremium().first()
        // The sequence is lazy. The mapping runs when sortedWith consumes it, and false sorts
        // before true for isPro.
        return sequence {
        yieldAll(
            basicSounds
                .filter { it.sound.isVisible || !premiumUnlocked },
        )
    }
        .map { item ->
            val entity = item.sound
            // Only the first player counts. With no player, the entity's defaultVolume is used.
            val player = item.players.firstOrNull()

            val demandModuleName = entity.demandModuleName
            // A sound with a null or empty module name counts as available. A sound with a name is
            // available only if that exact string is in packageNames.
            val isDemandModuleAvailable =
                demandModuleName.isNullOrEmpty() || packageNames.contains(demandModuleName)

            // The arguments are positional, so their order must match the Sound constructor.
            // Missing delays fall back to 2 and 10 seconds.
            Sound(
                entity.id,
                entity.soundFileName,
                entity.iconFileName,
                entity.isPro,
                player?.volume ?: entity.defaultVolume,
                entity.titleKey,
                entity.soundCategoryId,
                entity.soundType,
                entity.frequency,
                entity.offset,
                entity.minDelaySeconds ?: 2,
                entity.maxDelaySeconds ?: 10,
                entity.isVisible,
                null,
                item.categoryKey,
                demandModuleName,
                isDemandModuleAvailable,
                0
            )
        }
        .sortedWith(compareBy({ it.isPro }, { it.titleKey }))
        .toList()
        .let { ListState.Loaded(it) }
    }
}
