/*
 * Previews a mix on the alarm player. It pauses the main player, loads the mix's sounds, maps each
 * one to a SoundSource tagged "USAGE_ALARM" by its type, plays them, waits, and then clears them.
 * The call suspends for the whole preview.
 */
package net.elrilin.relax.sounds.domain.alarm

import app.core.MusicPlayer
import app.core.RemoteConfig
import app.core.SoundRepository
import app.core.SoundSource
import app.core.buildStreamUrl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import net.elrilin.relax.sounds.data.models.SoundType
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class PlayPreviewMixUseCase(
    private val musicPlayer: MusicPlayer,
    private val alarmMusicPlayer: MusicPlayer,
    private val soundRepository: SoundRepository,
    private val remoteConfig: RemoteConfig,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Long, Unit>(dispatcher) {

    override suspend fun execute(mixId: Long) {
        musicPlayer.pause()
        val alarmSounds =
            soundRepository.getMixSounds(mixId).map {
                // soundType is stored as an int and matched against SoundType ordinals, so
                // reordering that enum changes which branch each stored sound takes. An unknown
                // value throws before anything reaches the alarm player.
                when (it.soundType) {
                    SoundType.DEFAULT.ordinal -> SoundSource.Default(
                        it.soundFileName!!,
                        it.volume,
                        "USAGE_ALARM"
                    )

                    // Stream sources get a URL built from the remote-config streaming base and the
                    // file name.
                    SoundType.STREAM.ordinal -> SoundSource.SoundConfig(
                        it.soundFileName!!,
                        it.volume,
                        buildStreamUrl(remoteConfig.getStreamingUrl(), it.soundFileName!!),
                        "USAGE_ALARM"
                    )

                    SoundType.BINAURAL.ordinal -> SoundSource.Binaural(
                        it.soundFileName!!, it.volume, it.frequency!!, it.offset!!,
                        "USAGE_ALARM"
                    )

                    SoundType.ISOCHONIC.ordinal -> SoundSource.Isochronic(
                        it.soundFileName!!, it.volume, it.frequency!!,
                        "USAGE_ALARM"
                    )

                    // The file name is also split on commas into a list, so "a,b" yields
                    // ["a","b"]. A null delay bound makes the !! throw.
                    SoundType.ONE_SHOT.ordinal -> SoundSource.OneShot(
                        it.soundFileName!!, it.volume, it.minDelaySeconds!!, it.maxDelaySeconds!!,
                        it.soundFileName!!.split(","), loop = false,
                        "USAGE_ALARM"
                    )

                    else -> throw Exception("soundType does not match")
                }
            }.toTypedArray()

        // The alarm player drops the previous preview before the new sounds are queued on it.
        alarmMusicPlayer.clearSounds()
        alarmMusicPlayer.addSounds(alarmSounds)
        alarmMusicPlayer.play()
        // The preview plays for 10 000 ms.
        delay(10_000)
        // If the coroutine is cancelled during the delay, this line is not reached and the sounds
        // stay queued.
        alarmMusicPlayer.clearSounds()
    }

    companion object
}
