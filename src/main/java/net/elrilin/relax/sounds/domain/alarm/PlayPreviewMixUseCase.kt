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
) : SuspendUseCase<Long>(dispatcher) {

    companion object

    override suspend fun execute(mixId: Long) {
        musicPlayer.fadeOut()
        val alarmSounds =
            soundRepository.getMixSounds(mixId).map {
                // soundType is stored as an int and matched against SoundType ordinals, so
                // reordering that enum changes which source a stored sound maps to.
                when (it.soundType) {
                    // Any unmatched type throws inside map, so no sound of the mix plays.
                    SoundType.DEFAULT.ordinal -> SoundSource.Default(
                        it.name,
                        it.id,
                        "USAGE_ALARM"
                    )

                    SoundType.STREAM.ordinal -> SoundSource.SoundConfig(
                        it.name,
                        it.id,
                        buildStreamUrl(remoteConfig.streamBaseUrl(), it.name),
                        "USAGE_ALARM"
                    )

                    // Binaural rows need both firstFloat and secondFloat; a null throws.
                    SoundType.BINAURAL.ordinal -> SoundSource.Binaural(
                        it.name, it.id, it.firstFloat!!, it.secondFloat!!,
                        "USAGE_ALARM"
                    )

                    SoundType.ISOCHONIC.ordinal -> SoundSource.Isochronic(
                        it.name, it.id, it.firstFloat!!,
                        "USAGE_ALARM"
                    )

                    // Here the name is also split on commas into the part list, and looping is
                    // off.
                    SoundType.ONE_SHOT.ordinal -> SoundSource.OneShot(
                        it.name, it.id, it.firstInt!!, it.secondInt!!,
                        it.name.split(","), loop = false,
                        "USAGE_ALARM"
                    )

                    else -> throw Exception("soundType does not match")
                }
            }.toTypedArray()

        // The alarm player is waited on before new sounds are queued on it.
        alarmMusicPlayer.waitUntilIdle()
        alarmMusicPlayer.play(*alarmSounds)
        alarmMusicPlayer.stop()
        // The use case stays suspended 10 000 ms before the final idle wait.
        delay(10_000)
        alarmMusicPlayer.waitUntilIdle()
    }
}
