/*
 * Loads a mix into the mixer and the music player, then starts playback. execute first clears the
 * mixer repository and fills it with the mix's sounds. It then reads those sounds with their
 * players and maps each one to a SoundSource according to its stored type. Next it records the mix
 * as the current one in preferences and swaps the player's sounds for the new set. Finally it logs
 * an analytics event that depends on whether the mix is custom.
 */
package net.elrilin.relax.sounds.domain.mixes

import kotlinx.coroutines.CoroutineDispatcher

import net.elrilin.relax.sounds.data.models.SoundType
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

import app.core.AnalyticsManager
import app.core.MusicPlayer
import app.core.PlayCategoryEvent
import app.core.PlayCustomMixEvent
import app.core.PlayMixEvent
import app.core.Preferences
import app.core.RemoteConfig
import app.core.SoundRepository
import app.core.SoundSource

open class PlayMixUseCase(
    private val soundRepository: SoundRepository,
    private val repository: MixerRepository,
    private val sharedPreferenceStorage: Preferences,
    private val analyticsManager: AnalyticsManager,
    private val musicPlayer: MusicPlayer,
    private val remoteConfig: RemoteConfig,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<net.elrilin.relax.sounds.domain.models.Mix, Unit>(dispatcher) {

    @Suppress("LongMethod")
    override suspend fun execute(parameters: net.elrilin.relax.sounds.domain.models.Mix) {
        // The clear comes before the insert, so the mixer ends up with this mix's sounds only and
        // not added to what was there before.
        repository.clearMixer()
        repository.insertSoundsOfMix(mixId = parameters.id)

        // extract data
        val sounds = soundRepository.getSounds(parameters.id)

        val soundFileWrappers = sounds.map { soundWithPlayers ->
            val volume = soundWithPlayers.players.firstOrNull()?.volume ?: soundWithPlayers.sound.defaultVolume

            // soundType is an Int matched against enum ordinals, so reordering the SoundType
            // entries changes which branch a stored sound takes.
            when (soundWithPlayers.sound.soundType) {
                SoundType.DEFAULT.ordinal -> {
                    SoundSource.Default(soundWithPlayers.sound.soundFileName, volume)
                }

                SoundType.STREAM.ordinal -> {
                    // The stream URL is the remote base URL and the file name joined directly,
                    // with no separator added.
                    SoundSource.SoundConfig(
                        iconFileName = soundWithPlayers.sound.soundFileName,
                        volume = volume,
                        streamUrl = remoteConfig.getStreamingUrl() + soundWithPlayers.sound.soundFileName
                    )
                }

                SoundType.BINAURAL.ordinal -> {
                    // Binaural sounds must carry both frequency and offset; a null makes !! throw
                    // and aborts execute before anything is played or saved as current.
                    SoundSource.Binaural(
                        iconFileName = soundWithPlayers.sound.soundFileName,
                        volume = volume,
                        frequency = soundWithPlayers.sound.frequency!!,
                        offset = soundWithPlayers.sound.offset!!
                    )
                }

                SoundType.ISOCHONIC.ordinal -> {
                    SoundSource.Isochronic(
                        iconFileName = soundWithPlayers.sound.soundFileName,
                        volume = volume,
                        frequency = soundWithPlayers.sound.frequency!!
                    )
                }

                // Here soundFileName holds comma-separated names: "a,b" gives ["a","b"], and a
                // single name gives a one-element list.
                SoundType.ONE_SHOT.ordinal -> {
                    // minDelaySeconds and maxDelaySeconds must be non-null for one-shot sounds, or
                    // !! throws and nothing plays.
                    SoundSource.OneShot(
                        iconFileName = soundWithPlayers.sound.soundFileName,
                        volume = volume,
                        minDelaySeconds = soundWithPlayers.sound.minDelaySeconds!!,
                        maxDelaySeconds = soundWithPlayers.sound.maxDelaySeconds!!,
                        soundNames = soundWithPlayers.sound.soundFileName.split(",")
                    )
                }

                else -> {
                    // A single sound with an unknown type fails the whole mix, before the current
                    // mix id or the player is touched.
                    throw Exception("soundType does not match")
                }
            }
        }

        // play sounds
        sharedPreferenceStorage.currentMixId = parameters.id
        // The player is cleared first, so addSounds replaces the previous mix instead of layering
        // onto it.
        musicPlayer.clearSounds()
        musicPlayer.addSounds(soundFileWrappers.toTypedArray())
        musicPlayer.play(3000)

        if (parameters.isCustom.not()) {
            // Non-custom mixes must have a titleKey for !! to pass, and the category event is
            // logged only when a categoryTitleKey is present.
            analyticsManager.logEvent(PlayMixEvent(parameters.titleKey!!))
            parameters.categoryTitleKey?.let {
                analyticsManager.logEvent(PlayCategoryEvent(it))
            }
        } else {
            analyticsManager.logEvent(PlayCustomMixEvent())
        }
    }
}
