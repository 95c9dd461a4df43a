/*
 * Stops an alarm's sound in three steps: it clears the mixer rows, then clears the player's
 * sounds, then releases the audio manager. The Alarm2 parameter itself is not read.
 */
package net.elrilin.relax.sounds.domain.alarm

import app.core.Alarm2
import app.core.AlarmAudioManager
import app.core.AlarmMusicPlayer
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class CancelAlarmUseCase(
    private val alarmMusicPlayer: AlarmMusicPlayer,
    private val mixerRepository: MixerRepository,
    private val alarmAudioManager: AlarmAudioManager,
    scope: CoroutineDispatcher
) : SuspendUseCase<Alarm2, Unit>(scope) {

    override suspend fun execute(parameters: Alarm2) {
        mixerRepository.clearMixer()
        alarmMusicPlayer.clearSounds()
        alarmAudioManager.release()
    }
}
