package app.core

import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

/**
 * Starts a premium trial of remote config's length: the trial mode is on until its end time,
 * when the reminder alarm checks it again.
 */
class EnableTrialPeriodUseCase(
    private val preferences: Preferences,
    private val remoteConfig: RemoteConfig,
    private val trialReminderScheduler: TrialReminderScheduler,
    private val analyticsLogger: AnalyticsLogger,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(parameters: Unit) {
        val endTimeMillis = System.currentTimeMillis() + remoteConfig.getTrialPeriodHours() * HOUR_MILLIS
        preferences.trialEndTimeMillis = endTimeMillis
        preferences.trialPeriods = preferences.trialPeriods + 1
        preferences.premiumTrialMode = true
        trialReminderScheduler.scheduleAlarm(endTimeMillis)
        analyticsLogger.logEvent(AnalyticsEvent("premium_trial_started"))
    }

    private companion object {
        const val HOUR_MILLIS = 3_600_000L
    }
}
