/*
 * Snoozes a ringing alarm by pausing its music and stopping its audio, then scheduling a copy set
 * to the whole minute ten minutes from now under the same id.
 */
package net.elrilin.relax.sounds.domain.alarm

import java.util.Calendar

import kotlinx.coroutines.CoroutineDispatcher

import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

import app.core.Alarm2
import app.core.AlarmAudioManager
import app.core.AlarmScheduling
import app.core.AlarmMusicPlayer
import app.core.copy

open class SnoozeAlarmUseCase(private val alarmAudioManager: AlarmAudioManager, private val alarmManager: AlarmScheduling, private val alarmMusicPlayer: AlarmMusicPlayer, coroutineContext: CoroutineDispatcher) :
    SuspendUseCase<Alarm2, Unit>(coroutineContext) {
    override suspend fun execute(input: Alarm2) {
        alarmMusicPlayer.pause()

        alarmAudioManager.stop()

        // Reschedule the alarm ten minutes from now
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Seconds and milliseconds are zeroed so the snooze fires on a whole minute.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Calendar is lenient by default, so a minute past 59 rolls into the next hour: at 23:55,
        // minute 65 becomes 00:05.
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 10)

        val alarm = input.copy(hour = calendar.get(Calendar.HOUR_OF_DAY), minutes = calendar.get(Calendar.MINUTE))

        alarmManager.schedule(alarm, alarm.id)
    }

    companion object
}
