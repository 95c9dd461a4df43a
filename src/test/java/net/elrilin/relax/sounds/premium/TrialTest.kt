/*
 * Exercises the premium trial with real preferences, unfetched Remote Config and the alarm-based
 * reminder scheduler. The first test takes the offer's view model from 5 available trials through
 * enableTrialPeriod. It ends with trial mode on, an end time at least 24 hours ahead, a scheduled
 * alarm and 4 trials left. The second test adds an in-memory Room database and a real music
 * player. It checks that CheckTrialPeriodUseCase keeps a running trial with an alarm set, but ends
 * an expired one: flag off, end time 0, mixes emptied, playback stopped and no alarm.
 */
package net.elrilin.relax.sounds.premium

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import androidx.room.Room
import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import app.core.DatabaseCallback
import app.core.EnableTrialPeriodUseCase
import app.core.HasAvailableTrialsUseCase
import app.core.ListState
import app.core.PurchaseState
import app.core.RemoteConfig2
import app.core.SoundSource
import app.core.TrialReminderSchedulerImpl
import app.core.UserSessionDelegate
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.elrilin.musicplayer.MusicPlayerImpl
import net.elrilin.relax.sounds.data.AppDatabase
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.data.remoteconfig.RemoteRemoteConfigDataSource
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.domain.trial.CheckTrialPeriodUseCase
import net.elrilin.relax.sounds.domain.trial.LoadPreviewLayoutDataUseCase
import net.elrilin.relax.sounds.ui.trial.PremiumTrialViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrialTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val preferences = SharedPreferenceStorage(context)
    private val remoteConfig = RemoteConfig2(RemoteRemoteConfigDataSource(Dispatchers.Unconfined,
        FirebaseRemoteConfig.getInstance(FirebaseApp.getApps(context).firstOrNull() ?: FirebaseApp.initializeApp(context)!!)))
    /**
     * Robolectric's AlarmManager shadow records alarms that are set, and the tests read them back
     * through nextScheduledAlarm.
     */
    private val alarmManager = context.getSystemService(AlarmManager::class.java)!!
    private val scheduler = TrialReminderSchedulerImpl(alarmManager, context)
    private val analytics = object : AnalyticsManager {
        override fun logEvent(event: AnalyticsEvent) {}
        override fun setUserProperty(name: String, value: String) {}
    }

    /** The session as the trial offer sees it: its premium flow is the trial mode kept in prefs. */
    private val session = object : UserSessionDelegate {
        // Nothing here buys or signs in, so the shared flows never emit and purchaseState stays
        // Default.
        override val purchaseState = PurchaseState.Default
        override val purchaseStateFlow = MutableSharedFlow<PurchaseState>()
        override val purchasesFlow = MutableSharedFlow<Any>()
        override val premiumFlow = preferences.observePremium()
        override val isSignedInFlow = MutableSharedFlow<Boolean>()
        override fun connectBilling() {}
        override fun disconnectBilling() {}
    }

    /**
     * Each call builds a fresh view model on the same preferences and Remote Config. This is how
     * the second view model sees the count left after a trial is used.
     */
    private fun trialViewModel() = PremiumTrialViewModel(remoteConfig, session,
        HasAvailableTrialsUseCase(remoteConfig, preferences, Dispatchers.Unconfined),
        EnableTrialPeriodUseCase(preferences, remoteConfig, scheduler, analytics, Dispatchers.Unconfined),
        LoadPreviewLayoutDataUseCase(remoteConfig, Dispatchers.Unconfined))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theRewardOfTheOfferStartsATrialOfRemoteConfigHoursAndUsesOneOfTheTrials() {
        val offer = trialViewModel()
        var trials: Int? = null
        // observeForever keeps the LiveData active without a lifecycle owner, and idling delivers
        // its value.
        offer.hasAvailableTrials.observeForever { trials = it }
        idle()
        // With nothing fetched, the 5 trials and the 24 come from Remote Config's defaults.
        assertEquals(5, trials)
        assertEquals(24, offer.trialDays)
        assertEquals(ListState.Loaded(false), runBlocking { offer.trialFlow().first() })

        // What the dialog does when the rewarded video completes (no ad is served here, so only a
        // test's own call gets this far).
        val before = System.currentTimeMillis()
        offer.enableTrialPeriod()
        idle()

        assertTrue(preferences.premiumTrialMode)
        assertTrue(preferences.trialEndTimeMillis >= before + 24 * 3_600_000L)
        assertNotNull(shadowOf(alarmManager).nextScheduledAlarm)
        assertEquals(ListState.Loaded(true), runBlocking { offer.trialFlow().first() })
        // A new view model reads the count again: 5 minus the one used trial gives 4.
        val next = trialViewModel()
        next.hasAvailableTrials.observeForever { trials = it }
        idle()
        assertEquals(4, trials)
    }

    @Test
    fun anExpiredTrialClearsTheMixerAndStopsPlaybackWhileARunningOneIsCheckedAgainAtItsEnd() {
        // A direct executor runs Room's queries and transactions on the calling thread, so DAO
        // calls finish inside runBlocking without background threads.
        val direct = Executor { it.run() }
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            .allowMainThreadQueries().setQueryExecutor(direct).setTransactionExecutor(direct)
            .addCallback(DatabaseCallback(context)).build()
        val mixer = MixerRepository(db.playerDao(), db.soundMixDao())
        // The player's scope runs on Main, so its work advances only when the main looper is
        // idled.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val player = MusicPlayerImpl(context, scope)
        val check = CheckTrialPeriodUseCase(preferences, scheduler, Dispatchers.Unconfined, mixer, player)

        // An end one hour (3,600,000 ms) ahead means the trial is still running. The check keeps
        // trial mode on and schedules an alarm.
        preferences.premiumTrialMode = true
        preferences.trialEndTimeMillis = System.currentTimeMillis() + 3_600_000L
        runBlocking { check(Unit) }
        assertTrue(preferences.premiumTrialMode)
        assertNotNull(shadowOf(alarmManager).nextScheduledAlarm)

        // A mix and a playing sound give the expired check something to clear.
        runBlocking { mixer.insertSoundsOfMix(1L) }
        scope.launch { player.addSounds(arrayOf(SoundSource.Default("rain.wav", 50))) }
        idle()
        assertTrue(runBlocking { mixer.observeMixes().first() }.isNotEmpty())
        assertTrue(player.hasPlayers())

        // One millisecond in the past already counts as expired.
        preferences.trialEndTimeMillis = System.currentTimeMillis() - 1
        // Launched on the same Main scope and run by idling, so the check and the player's work
        // finish before the assertions.
        scope.launch { check(Unit) }
        idle()
        assertFalse(preferences.premiumTrialMode)
        assertEquals(0L, preferences.trialEndTimeMillis)
        assertTrue(runBlocking { mixer.observeMixes().first() }.isEmpty())
        assertFalse(player.hasPlayers())
        assertNull(shadowOf(alarmManager).nextScheduledAlarm)
    }
}
