/*
 * Stores app settings in the app's private SharedPreferences file and exposes each one as a
 * read-write property through the BooleanPreference, LongPreference and StringPreference
 * delegates, all sharing one lazily opened SharedPreferences instance. The file is opened, and a
 * PrefsChangeListener registered on it, only on the first preference access. Four settings also
 * have MutableStateFlow mirrors, seeded from the stored value when the object is built and
 * returned by the observe methods.
 */
package net.elrilin.relax.sounds.data.prefs

import android.content.Context
import android.content.SharedPreferences
import app.core.BooleanPreference
import app.core.LongPreference
import app.core.Preferences
import app.core.PrefsChangeListener
import app.core.StringPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import net.elrilin.relax.sounds.R

class SharedPreferenceStorage(context: Context) : Preferences {
    override fun observeReleaseMode(): Flow<Boolean> = releaseModeLive

    override fun observeUsername(): Flow<String?> = usernameLive

    override fun observeSelectedMixId(): Flow<Long> = currentPlayMixIdLive

    override fun observePremium(): Flow<Boolean> = trialPeriodEnabledLive

    /**
     * The application context keeps the stored file from holding on to a shorter-lived context.
     * Registration happens here, so the listener is attached exactly once, when the file is first
     * opened.
     */
    private val prefs: Lazy<SharedPreferences> = lazy {
        val appContext = context.applicationContext
        val prefs = appContext.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        prefs.registerOnSharedPreferenceChangeListener(prefsListener)
        prefs
    }

    /**
     * Any preference read during construction forces the lazy block above, which reads this field.
     * Initializers that read preferences must therefore stay below this declaration, or a null
     * listener would be registered.
     */
    private val prefsListener: SharedPreferences.OnSharedPreferenceChangeListener =
        PrefsChangeListener(context, this)

    override var isReleaseMode: Boolean by BooleanPreference(
        prefs,
        context.getString(R.string.key_debug_release_mode),
        true
    )

    /**
     * Defaults to 1 rather than 0 when the key has never been written.
     */
    override var lastSyncTime: Long by LongPreference(prefs, PREFS_KEY_LAST_FAVORITE_MIX_ID, 1)

    override var userId: Long by LongPreference(prefs, PREFS_KEY_USER_ID, 0)

    override var premiumTrialMode: Boolean by BooleanPreference(
        prefs, context.getString(R.string.key_buy_premium), false
    )

    override var trialEndTimeMillis: Long by LongPreference(
        prefs, PREFS_KEY_TRIAL_PERIOD, 0
    )

    override var trialPeriods: Long by LongPreference(
        prefs, PREFS_KEY_TRIAL_PERIOD_TIMES, 0
    )

    /**
     * The default is "default" rather than null, so readers get a theme name even on first launch.
     */
    override var theme: String? by StringPreference(prefs, THEME_PREF, "default")

    override var firstLaunchTime: Long by LongPreference(prefs, FIRST_OPEN, 0)

    override var storedVersion: Long by LongPreference(prefs, APP_VERSION_CODE, 0)

    override var launchCount: Long by LongPreference(prefs, OPEN_TIME_COUNT, 0)

    override var isRatingPromptShown: Boolean by BooleanPreference(prefs, RATING_COMPLETED, false)

    override var consentCompleted: Boolean by BooleanPreference(prefs, CONSENT_COMPLETED, false)

    override var currentMixId: Long by LongPreference(prefs, PREFS_KEY_CURRENT_PLAY_MIX_ID, 0)

    override var onboardingCompleted: Boolean by BooleanPreference(prefs, ONBOARDING_COMPLETED, false)

    override var userName: String? by StringPreference(
        prefs, KEY_USER_NAME_KEY, null
    )

    /**
     * These flows are seeded from the stored value here, and nothing in this class writes to them
     * afterwards. Writing currentMixId or premiumTrialMode does not touch these flows directly.
     */
    val currentPlayMixIdLive = MutableStateFlow(currentMixId)

    val trialPeriodEnabledLive = MutableStateFlow(premiumTrialMode)

    /**
     * With these defaults, a custom timer that was never set reads as 4 hours and 0 minutes.
     */
    override var customTimerHours: Long by LongPreference(prefs, PREFS_KEY_CUSTOM_TIMER_HOURS, 4L)

    override var customTimerMinutes: Long by LongPreference(prefs, PREFS_KEY_CUSTOM_TIMER_MINUTES, 0L)


    val releaseModeLive = MutableStateFlow(isReleaseMode)

    val usernameLive = MutableStateFlow(userName)

    /**
     * The public keys can be used by other code that reads the same file directly, while the
     * private ones are only reached through the properties above.
     */
    companion object {
        const val THEME_PREF = "themePref"
        const val FIRST_OPEN = "firstOpenMilliseconds"
        const val APP_VERSION_CODE = "appVersionCode"
        const val PREFS_KEY_CUSTOM_TIMER_HOURS = "pref_key_custom_timer_hours"
        const val PREFS_KEY_CUSTOM_TIMER_MINUTES = "pref_key_custom_timer_minutes"
        private const val OPEN_TIME_COUNT = "openTimeCount"
        private const val RATING_COMPLETED = "ratingCompleted"
        private const val CONSENT_COMPLETED = "consentCompleted"
        private const val PREFS_KEY_USER_ID = "pref_key_user_id"
        private const val PREFS_KEY_TRIAL_PERIOD = "pref_key_trial_period"
        private const val PREFS_KEY_CURRENT_PLAY_MIX_ID = "pref_currentPlayMixId"
        private const val PREFS_KEY_TRIAL_PERIOD_TIMES = "pref_key_trial_period_times"
        private const val PREFS_KEY_LAST_FAVORITE_MIX_ID = "pref_key_last_favorite_mix_id"
        private const val ONBOARDING_COMPLETED = "onboardingCompleted"
        private const val KEY_USER_NAME_KEY = "pref_key_username_key"
    }
}
