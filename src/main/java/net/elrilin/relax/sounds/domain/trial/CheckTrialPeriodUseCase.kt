/*
 * Checks the stored trial end time against the current clock. If the trial is over or was never
 * set, it cancels the reminder, clears the trial flags and empties the mixer and player. Otherwise
 * it reschedules the reminder for the stored end time.
 */
package net.elrilin.relax.sounds.domain.trial

import app.core.TrialReminderScheduler
import app.core.MusicPlayer
import app.core.Preferences
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

class CheckTrialPeriodUseCase(
    private val preferenceStorage: Preferences,
    private val alarmManager: TrialReminderScheduler,
    coroutineDispatcher: CoroutineDispatcher,
    private val repository: MixerRepository,
    private val musicPlayer: MusicPlayer,
) : SuspendUseCase<Unit, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit) {
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        val endTimeMillis = preferenceStorage.trialEndTimeMillis

        // An end time of 0 counts as no trial. For example, end 5000 with now 6000 expires, and
        // end 9000 with now 6000 reschedules.
        if (currentTimeMillis >= endTimeMillis || endTimeMillis == 0L) {
            alarmManager.cancelAlarm()
            preferenceStorage.premiumTrialMode = false
            // Resetting to 0 makes later checks take this same expired branch.
            preferenceStorage.trialEndTimeMillis = 0

            repository.clearMixer()
            musicPlayer.clearSounds()
        } else {
            // Scheduling happens again on every check that finds the trial still running.
            alarmManager.scheduleAlarm(endTimeMillis)
        }
    }
}
