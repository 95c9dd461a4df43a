package app.core

import kotlinx.coroutines.flow.Flow

/**
 * The app's stored settings and session values.
 */
interface Preferences {
    var isReleaseMode: Boolean

    fun observeReleaseMode(): Flow<Boolean>

    var lastSyncTime: Long

    var userId: Long

    var premiumTrialMode: Boolean

    fun observePremium(): Flow<Boolean>

    var trialEndTimeMillis: Long

    var trialPeriods: Long

    var theme: String?

    var firstLaunchTime: Long

    var storedVersion: Long

    var launchCount: Long

    var isRatingPromptShown: Boolean

    var consentCompleted: Boolean

    var currentMixId: Long

    fun observeSelectedMixId(): Flow<Long>

    var onboardingCompleted: Boolean

    var userName: String?

    /** A community user is stored: without premium they are signed out. */
    fun shouldSignOut(): Boolean = userId != 0L

    fun observeUsername(): Flow<String?>

    var customTimerHours: Long

    var customTimerMinutes: Long
}
