/*
 * Starts an alarm ringing. It pauses the main player, requests audio focus, and maps the mix's
 * stored sounds into SoundSource values tagged "USAGE_ALARM", using the same type mapping as the
 * preview. It then replaces the alarm player's queue and starts playback, which is still running
 * when execute returns.
 */
package net.elrilin.relax.sounds.domain.alarm

import app.core.AlarmAudioManager
import app.core.MusicPlayer
import app.core.RemoteConfig
import app.core.SoundRepository
import app.core.SoundSource
import app.core.buildStreamUrl
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.models.SoundType
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class RingAlarmActionUseCase(
    private val soundRepository: SoundRepository,
    private val remoteConfig: RemoteConfig,
    private val alarmAudioManager: AlarmAudioManager,
    private val musicPlayer: MusicPlayer,
    private val alarmMusicPlayer: MusicPlayer,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Long, Unit>(dispatcher) {

    override suspend fun execute(mixId: Long) {
        musicPlayer.pause()
        // Focus is requested before the repository read. A failed lookup or an unknown soundType
        // therefore still leaves focus held and the main player paused.
        alarmAudioManager.requestFocus()
        val alarmSounds =
            soundRepository.getMixSounds(mixId).map {
                // A null field that a branch dereferences with !! throws, for example a BINAURAL
                // row without an offset.
                when (it.soundType) {
                    SoundType.DEFAULT.ordinal -> SoundSource.Default(
                        it.soundFileName!!,
                        it.volume,
                        "USAGE_ALARM"
                    )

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

                    SoundType.ONE_SHOT.ordinal -> SoundSource.OneShot(
                        it.soundFileName!!, it.volume, it.minDelaySeconds!!, it.maxDelaySeconds!!,
                        it.soundFileName!!.split(","), loop = false,
                        "USAGE_ALARM"
                    )
                    else -> throw Exception("soundType does not match")
                }
            }.toTypedArray()

        // Clearing first keeps sounds from an earlier preview or alarm from mixing into this one.
        alarmMusicPlayer.clearSounds()
        alarmMusicPlayer.addSounds(alarmSounds)
        // Unlike the preview, the player is not stopped here; it fades in over 3000 ms.
        alarmMusicPlayer.play(3000L)
    }
}
