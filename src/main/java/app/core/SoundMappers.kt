package app.core

import net.elrilin.relax.sounds.domain.models.Sound

/**
 * The sound as the screens use it: the mixer volume when the sound is selected, else its default.
 * Missing one-shot delays give a 2 to 10 second range.
 */
fun SoundWithPlayers.toSound(): Sound = Sound(
    sound.id, sound.soundFileName, sound.iconFileName, sound.isPro,
    players.firstOrNull()?.volume ?: sound.defaultVolume, sound.titleKey, sound.soundCategoryId,
    sound.soundType, sound.frequency, sound.offset, sound.minDelaySeconds ?: 2, sound.maxDelaySeconds ?: 10,
    sound.isVisible, null, categoryKey, sound.demandModuleName, false, 0
)

/**
 * The stored row of a sound; its current volume becomes the row's volume.
 */
fun Sound.toEntity(): SoundEntity = SoundEntity(
    id, titleKey, soundFileName, iconFileName, isPro, categoryId, volume, soundType, frequency, offset,
    minDelaySeconds, maxDelaySeconds, isVisible, demandModuleName
)
