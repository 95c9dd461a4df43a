/*
 * Drives the mixer sheet and the sleep timer on Robolectric through real view models and use
 * cases. These run over an in-memory Room database with inline executors, the real music player on
 * a main-dispatcher scope, shared preferences, Firebase remote config, and anonymous analytics and
 * module managers that record events and report no installed modules. Tests seed rows with raw
 * SQL, call view-model methods, then drain the main looper so coroutines launched on
 * Dispatchers.Main finish before LiveData values are read. Each LiveData under test first gets a
 * forever observer so it is active and receives updates.
 */
package net.elrilin.relax.sounds.mixer

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.room.Room
import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import app.core.LoadCustomTimerTimeUseCase
import app.core.MixFlowUseCase
import app.core.OnDemandModulesManager
import app.core.RemoteConfig2
import app.core.SaveTimeUseCase
import app.core.SoundRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.elrilin.musicplayer.MusicPlayerImpl
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.data.AppDatabase
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.data.remoteconfig.RemoteRemoteConfigDataSource
import net.elrilin.relax.sounds.data.repositories.CommunityRepositoryImpl
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.domain.community.AddSystemMixStatisticsUseCase
import net.elrilin.relax.sounds.domain.mixer.ClearMixerUseCase
import net.elrilin.relax.sounds.domain.mixer.ObserveMediaPlayerStateUseCase
import net.elrilin.relax.sounds.domain.mixer.ObserveMixerPlaylistDataUseCase
import net.elrilin.relax.sounds.domain.mixer.ObservePopularSoundsOfMixUseCase
import net.elrilin.relax.sounds.domain.mixer.ToggleSelectedSoundUseCase
import net.elrilin.relax.sounds.domain.mixer.UpdateSoundVolumeUseCase
import net.elrilin.relax.sounds.domain.mixes.PlayMixUseCase
import net.elrilin.relax.sounds.domain.mixes.UpdateMixSoundsUseCase
import net.elrilin.relax.sounds.domain.models.Sound
import net.elrilin.relax.sounds.domain.sharemix.GenerateMixerShareUrlUseCase
import net.elrilin.relax.sounds.databinding.TimerCustomDialogBinding
import net.elrilin.relax.sounds.domain.sharemix.PlaySharedMixUseCase
import net.elrilin.relax.sounds.ui.MixerViewModelDelegateImpl
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel
import net.elrilin.relax.sounds.ui.mixer.timer.CustomTimerViewModel
import org.junit.After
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

/** The mixer sheet and the sleep timer through MixerViewModel and its delegate, built as AppComponent builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MixerScreenJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Built without the seeding callback, so it starts empty and each test inserts its own
     * category and sounds; inline executors make DAO work finish on the calling thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java)
        .allowMainThreadQueries()
        .setQueryExecutor { it.run() }
        .setTransactionExecutor { it.run() }
        .build()
    /**
     * SupervisorJob keeps one failed child from cancelling the rest; work on Dispatchers.Main runs
     * only when the test drains the main looper.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The player shares the test scope, so its own coroutines also wait for the looper.
     */
    private val player = MusicPlayerImpl(app, scope)
    private val prefs = SharedPreferenceStorage(app)
    /**
     * One dispatcher for every use case, so all their work queues on the main looper.
     */
    private val d = Dispatchers.Main
    /**
     * Events are kept in logging order; the timer test reads the last one.
     */
    private val events = mutableListOf<AnalyticsEvent>()
    private val analytics = object : AnalyticsManager {
        override fun logEvent(event: AnalyticsEvent) {
            events += event
        }

        override fun setUserProperty(name: String, value: String) {}
    }

    // Play's split install is not available here: no on-demand module is installed.
    private val modules = object : OnDemandModulesManager {
        override fun getInstalledModules() = MutableStateFlow(emptyList<String>())
        // Throws, so any path that asks for the install status fails the test.
        override fun getInstallStatus() = throw UnsupportedOperationException()
        override fun installModules(moduleNames: Array<String>, activity: java.lang.ref.WeakReference<android.app.Activity>, callback: (app.core.DownloadState) -> Unit) {}
        // Every module name reports as not installed.
        override fun isModuleInstalled(moduleName: String) = false
        override fun cancelInstall() {}
    }

    private val mixerRepository = MixerRepository(db.playerDao(), db.soundMixDao())
    private val mixRepository = MixRepository(db.mixDao(), db.deletedUserMixDao(), prefs)
    private val soundRepository = SoundRepository(db.soundMixDao(), db.soundDao())
    private val community = CommunityRepositoryImpl(
        db.localMixStatisticsDao(), db.localSoundStatisticsDao(), db.deletedUserMixDao(), db.globalStatisticsDao(),
        db.mixSoundStatisticsDao(), db.mixDao(), db.globalUserMixDao(), db.globalUserMixSoundDao(), db.soundMixDao(), prefs
    )
    private val remoteConfig = run {
        // initializeApp throws if the default Firebase app already exists, hence the check before
        // it.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        RemoteConfig2(RemoteRemoteConfigDataSource(Dispatchers.Unconfined, FirebaseRemoteConfig.getInstance()))
    }

    // One delegate app-wide, shared by the mixer and the custom timer (AppComponent's mixerViewModelDelegate).
    private val delegate = MixerViewModelDelegateImpl(
        ObserveMixerPlaylistDataUseCase(mixerRepository, d),
        MixFlowUseCase(mixRepository, prefs, soundRepository, d),
        AddSystemMixStatisticsUseCase(prefs, mixRepository, soundRepository, community, mixerRepository, d),
        scope, player
    )
    /**
     * All use cases share the repositories, player and remote config above, so a sound toggled or
     * cleared through one is what the others read back.
     */
    private val mixer = MixerViewModel(
        GenerateMixerShareUrlUseCase(mixRepository, analytics, d),
        ToggleSelectedSoundUseCase(mixerRepository, analytics, player, remoteConfig, d),
        UpdateSoundVolumeUseCase(mixerRepository, player, d),
        ClearMixerUseCase(mixerRepository, prefs, analytics, player, d),
        UpdateMixSoundsUseCase(mixRepository, d),
        PlayMixUseCase(soundRepository, mixerRepository, prefs, analytics, player, remoteConfig, d),
        analytics,
        PlaySharedMixUseCase(mixerRepository, prefs, player, modules, remoteConfig, d),
        remoteConfig,
        ObservePopularSoundsOfMixUseCase(community, mixerRepository, modules, prefs, d),
        modules,
        ObserveMediaPlayerStateUseCase(player, analytics, d),
        delegate, player
    )

    @After
    fun tearDown() = db.close()

    /**
     * Runs every task already due on the main looper without moving its clock; delayed work needs
     * idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Inserts a Sounds row and returns a matching Sound; the row points at category 1, which every
     * caller inserts first, and type, frequency and offset go into both the row and the model.
     */
    private fun sound(id: Long, titleKey: String, type: Int = 0, frequency: Float? = null, offset: Float? = null): Sound {
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO Sounds (id, titleKey, soundFileName, iconFileName, isPro, soundCategoryId, defaultVolume, " +
                "soundType, frequency, offset, isVisible) VALUES (?, ?, ?, ?, 0, 1, 50, ?, ?, ?, 1)",
            arrayOf<Any?>(id, titleKey, "$titleKey.wav", titleKey, type, frequency, offset)
        )
        return Sound(id, "$titleKey.wav", titleKey, false, 50, titleKey, 1, type, frequency, offset, 2, 10, true, null, null, null, true, 0)
    }

    /**
     * Ids of the current selection, empty before the first emission.
     */
    private fun selected(): List<Long> = mixer.selectedSounds.value.orEmpty().map { it.id }

    @Test
    fun toggleSound_inAndOut_eleventhRefused_binauralAndIsochronicExcludeEachOther() {
        db.openHelper.writableDatabase.execSQL("INSERT INTO SoundCategories (id, categoryKey, isVisible) VALUES (1, 'nature', 1)")
        mixer.selectedSounds.observeForever {}
        val rain = sound(1, "rain")

        // One toggle adds rain and starts a player; toggling the same sound again removes it.
        mixer.toggleSelectedSound(rain); idle()
        assertEquals(listOf(1L), selected())
        assertTrue(player.hasPlayers())

        mixer.toggleSelectedSound(rain); idle()
        assertEquals(emptyList<Long>(), selected())

        // Id 1 reuses rain so its row is not inserted a second time.
        val all = (1L..11L).map { if (it == 1L) rain else sound(it, "s$it") }
        all.take(10).forEach { mixer.toggleSelectedSound(it); idle() }
        // No event is posted after ten sounds; the eleventh leaves ten selected and posts a
        // one-shot event, whose content getContentIfNotHandled returns on first read.
        assertNull(mixer.soundSelectionEvent.value)
        mixer.toggleSelectedSound(all[10]); idle()
        assertEquals(10, selected().size)
        assertNotNull(mixer.soundSelectionEvent.value?.getContentIfNotHandled())

        mixer.clearMixer(); idle()
        assertEquals(emptyList<Long>(), selected())
        // Type 1 with frequency 200 and offset 10 goes in first, then type 2 with frequency 6;
        // adding the second removes the first, so only 21 stays selected.
        mixer.toggleSelectedSound(sound(20, "alpha", 1, 200f, 10f)); idle()
        mixer.toggleSelectedSound(sound(21, "theta", 2, 6f)); idle()
        assertEquals(listOf(21L), selected())
    }

    @Test
    fun mixerSheet_volumeRemovePlayPauseAndClear() {
        db.openHelper.writableDatabase.execSQL("INSERT INTO SoundCategories (id, categoryKey, isVisible) VALUES (1, 'nature', 1)")
        mixer.selectedSounds.observeForever {}
        mixer.playerState.observeForever {}
        val rain = sound(1, "rain")
        val waves = sound(2, "waves")
        mixer.toggleSelectedSound(rain); idle()
        mixer.toggleSelectedSound(waves); idle()

        // The volume bar's change, as MixerFragment.onSoundChanged forwards "SOUND_CHANGE_VOLUME".
        rain.volume = 20
        mixer.setSoundVolumeChanged(rain); idle()
        assertEquals(20, mixer.selectedSounds.value!!.first { it.id == 1L }.volume)

        // A row's delete button toggles its sound out (RemoveSoundClickListener).
        mixer.toggleSelectedSound(waves); idle()
        assertEquals(listOf(1L), selected())

        // idleFor moves the looper clock four seconds so delayed player work runs too; the check
        // needs only the playing state to flip, whatever it was at first.
        mixer.togglePlayPause(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val playing = player.isPlaying()
        mixer.togglePlayPause(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(playing != player.isPlaying())

        // A mix id is set so that the clear can be seen resetting it to -1.
        prefs.currentMixId = 3
        mixer.clearMixer(); idle()
        assertEquals(emptyList<Long>(), selected())
        assertFalse(player.hasPlayers())
        assertEquals(-1L, prefs.currentMixId)
    }

    @Test
    fun sleepTimer_presetCountsDown_customIsSavedAndShared_cancelStops() {
        val remaining = mutableListOf<Long>()
        // Keeps every emitted remaining time in order.
        mixer.playbackPosition.observeForever { remaining += it }

        // TimerDialog's 15-minute button.
        mixer.setTimer(900_000L, "MINUTES_15"); idle()
        // 900,000 ms is 15 minutes; two seconds give two ticks of 1,000 ms, so the emissions are
        // 900,000, 899,000 and 898,000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(900_000L, 899_000L, 898_000L), remaining.takeLast(3))
        assertEquals("timer_set", events.last().name)

        // CustomTimerDialog: the sliders start at the saved duration (4 h 0 min by default).
        val custom = CustomTimerViewModel(LoadCustomTimerTimeUseCase(prefs, d), SaveTimeUseCase(prefs, analytics, d), delegate)
        idle()
        assertEquals(4f to 0f, custom.hours.value to custom.minutes.value)
        custom.hours.value = 1f
        custom.minutes.value = 30f
        custom.saveTime()
        // 1 h 30 min is 90 × 60,000 = 5,400,000 ms; set through the shared delegate, it shows up
        // in the mixer's remaining time.
        custom.mixerViewModelDelegate.setTimer(5_400_000L); idle()
        assertEquals(5_400_000L, remaining.last())
        // A new view model reads the saved 1 h 30 min back from preferences.
        val again = CustomTimerViewModel(LoadCustomTimerTimeUseCase(prefs, d), SaveTimeUseCase(prefs, analytics, d), delegate)
        idle()
        assertEquals(1f to 30f, again.hours.value to again.minutes.value)
        // The dialog's sliders show the saved duration and write a change back.
        val view = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_Bliss_Dialog))
            .inflate(R.layout.timer_custom_dialog, null)
        val binding = TimerCustomDialogBinding.bind(view)
        binding.setViewModel(again)
        // Pushes the view model's values into the sliders at once instead of on the next frame.
        binding.executePendingBindings()
        assertEquals(1f to 30f, binding.hoursSlider.value to binding.minutesSlider.value)
        binding.hoursSlider.value = 2f
        assertEquals(2f, again.hours.value)

        // The cancel button stops the countdown.
        mixer.cancelTimer(); idle()
        // Two more seconds let the cancellation reach the observer; the last emitted value must
        // then be -1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(-1L, remaining.last())
    }
}
