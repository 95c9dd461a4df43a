/*
 * Toggles a sound in the mixer and keeps the music player in step. The repository flips the stored
 * selection and returns the new state. Turning a sound on builds a player source from the stored
 * entity, adds it, starts playback and logs analytics. Turning it off removes the sound from the
 * player by file name. The repository result is returned unchanged to the caller.
 */
package net.elrilin.relax.sounds.domain.mixer

import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import app.core.MusicPlayer
import app.core.RemoteConfig
import app.core.SoundEntity
import app.core.SoundSource
import app.core.toEntity
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.models.SoundType
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.domain.models.Sound
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class ToggleSelectedSoundUseCase(
    private val repository: MixerRepository,
    private val analyticsManager: AnalyticsManager,
    private val musicPlayer: MusicPlayer,
    private val remoteConfig: RemoteConfig,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Sound, Boolean?>(dispatcher) {

    override suspend fun execute(sound: Sound): Boolean? {
        val entity = sound.toEntity()

        // A null result means neither on nor off; the player is then left untouched and null is
        // returned.
        val selected = repository.toggleSound(entity)

        when (selected) {
            true -> soundsOn(entity, sound)
            false -> soundsOff(entity)
            null -> Unit
        }

        return selected
    }

    private suspend fun soundsOn(entity: SoundEntity, sound: Sound) {
        // The stored sound type is the ordinal of SoundType
        val soundType = when (entity.soundType) {
            SoundType.DEFAULT.ordinal -> {
                SoundSource.Default(entity.soundFileName, entity.defaultVolume)
            }
            SoundType.STREAM.ordinal -> {
                // The streaming URL is the remote base followed by the file name, so base "B" and
                // file "rain" give "Brain".
                val url = remoteConfig.getStreamingUrl() + entity.soundFileName
                SoundSource.SoundConfig(entity.soundFileName, entity.defaultVolume, url)
            }
            // Binaural rows must carry frequency and offset, and isochronic rows must carry
            // frequency. A missing value throws before anything is added to the player.
            SoundType.BINAURAL.ordinal -> SoundSource.Binaural(
                entity.soundFileName,
                entity.defaultVolume,
                entity.frequency!!,
                entity.offset!!
            )
            SoundType.ISOCHONIC.ordinal -> SoundSource.Isochronic(
                entity.soundFileName,
                entity.defaultVolume,
                entity.frequency!!
            )
            // One-shot rows need both delay bounds. The file name is also split on commas, so
            // "a,b" gives the list ["a", "b"].
            SoundType.ONE_SHOT.ordinal -> SoundSource.OneShot(
                entity.soundFileName,
                entity.defaultVolume,
                entity.minDelaySeconds!!,
                entity.maxDelaySeconds!!,
                entity.soundFileName.split(","),
                true
            )
            else -> throw Exception("soundType does not match")
        }
        musicPlayer.addSounds(arrayOf(soundType))
        musicPlayer.play()

        // Only the first comma-separated part of soundIds() is logged, so "a,b" logs "a". The
        // category event is sent only when the sound has a category key.
        val soundId = soundType.soundIds().split(",")[0]
        analyticsManager.logEvent(AnalyticsEvent.SoundToggled(soundId))
        sound.categoryKey?.let {
            analyticsManager.logEvent(AnalyticsEvent.Category(it))
        }
    }

    private suspend fun soundsOff(entity: SoundEntity) {
        // No analytics event is logged when a sound is turned off.
        musicPlayer.deleteSounds(arrayOf(entity.soundFileName))
    }
}
