/*
 * Applies a volume change: it stores the new volume in the player table keyed by sound id, then
 * sets the same value on the live player by file name.
 */
package net.elrilin.relax.sounds.domain.mixer

import app.core.MusicPlayer
import app.core.PlayerEntity
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.domain.models.Sound
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class UpdateSoundVolumeUseCase(
    private val repository: MixerRepository,
    private val musicPlayer: MusicPlayer,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Sound, Unit>(dispatcher) {

    override suspend fun execute(sound: Sound) {
        repository.playerDao.update(PlayerEntity(sound.id, sound.volume))
        musicPlayer.updateSoundVolumePercentage(sound.soundFileName, sound.volume)
    }
}
