/*
 * Checks sound browsing, clearing the mixer, adding sounds to it and the custom timer by calling
 * use cases and view models directly. These run against an in-memory Room database, the real music
 * player and shared preferences under Robolectric. Rows go in through raw SQL helpers. The private
 * run helper launches a suspend block on the main-dispatcher scope and drains the main looper, so
 * the block's result is ready when it returns. Analytics event names are collected for checks, and
 * the module manager reports nothing installed.
 */
package net.elrilin.relax.sounds.mixer

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import app.core.DatabaseCallback
import app.core.LoadCustomTimerTimeUseCase
import app.core.SaveTimeUseCase
import app.core.SoundRepository
import app.core.SoundSource
import app.core.ListState
import app.core.OnDemandModulesManager
import app.core.RemoteConfig2
import app.core.getOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import net.elrilin.relax.sounds.data.remoteconfig.RemoteRemoteConfigDataSource
import net.elrilin.relax.sounds.domain.mixer.ToggleSelectedSoundUseCase
import net.elrilin.relax.sounds.domain.mixer.UpdateSoundVolumeUseCase
import net.elrilin.relax.sounds.domain.models.Sound
import net.elrilin.relax.sounds.domain.sounds.ObserveSoundsByCategoryUseCase
import net.elrilin.relax.sounds.ui.sounds.SoundsViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.elrilin.musicplayer.MusicPlayerImpl
import net.elrilin.relax.sounds.data.AppDatabase
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.domain.mixer.ClearMixerUseCase
import net.elrilin.relax.sounds.domain.sounds.LoadSoundCategoriesUseCase
import net.elrilin.relax.sounds.ui.sounds.pager.SoundPagerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application until the app's own one is in the build.
@Config(application = Application::class)
class SoundsMixerJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * No seeding callback, so tests insert their own rows; only the first test builds a seeded
     * database.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java)
        .allowMainThreadQueries()
        .setQueryExecutor { it.run() }
        .setTransactionExecutor { it.run() }
        .build()
    /**
     * SupervisorJob keeps a failed child from cancelling the scope; on Dispatchers.Main the work
     * waits for the main looper to be drained.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val player = MusicPlayerImpl(app, scope)
    private val prefs = SharedPreferenceStorage(app)
    private val mixerRepository = MixerRepository(db.playerDao(), db.soundMixDao())
    /**
     * Only event names are kept.
     */
    private val events = mutableListOf<String>()
    private val analytics = object : AnalyticsManager {
        override fun logEvent(event: AnalyticsEvent) {
            events += event.name
        }

        override fun setUserProperty(name: String, value: String) {}
    }

    // Play's split install is not available here: no on-demand module is installed.
    private val modules = object : OnDemandModulesManager {
        override fun getInstalledModules() = MutableStateFlow(emptyList<String>())
        // Throws, so any path asking for the install status fails the test.
        override fun getInstallStatus() = throw UnsupportedOperationException()
        override fun installModules(moduleNames: Array<String>, activity: java.lang.ref.WeakReference<android.app.Activity>, callback: (app.core.DownloadState) -> Unit) {}
        override fun isModuleInstalled(moduleName: String) = false
        override fun cancelInstall() {}
    }

    @After
    fun tearDown() = db.close()

    /**
     * Inserts a visible sound of type 0 in category 1 and returns the matching model; callers
     * insert category 1 first.
     */
    private fun sound(id: Long, titleKey: String, isPro: Boolean = false): Sound {
        sql(
            "INSERT INTO Sounds (id, titleKey, soundFileName, iconFileName, isPro, soundCategoryId, defaultVolume, " +
                "soundType, isVisible) VALUES (?, ?, ?, ?, ?, 1, 50, 0, 1)",
            id, titleKey, "$titleKey.wav", titleKey, if (isPro) 1 else 0
        )
        return Sound(id, "$titleKey.wav", titleKey, isPro, 50, titleKey, 1, 0, null, null, 2, 10, true, null, null, null, true, 0)
    }

    /**
     * Builds the toggle use case with a fresh remote config, initializing Firebase only when no
     * app exists yet, since initializeApp throws if the default app is already there.
     */
    private fun toggle(): ToggleSelectedSoundUseCase {
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        return ToggleSelectedSoundUseCase(mixerRepository, analytics, player,
        RemoteConfig2(RemoteRemoteConfigDataSource(Dispatchers.Unconfined, FirebaseRemoteConfig.getInstance())), Dispatchers.Main)
    }

    /**
     * The varargs reach execSQL as its bind array, filling the ? placeholders in order.
     */
    private fun sql(statement: String, vararg args: Any?) =
        db.openHelper.writableDatabase.execSQL(statement, args)

    private fun category(id: Long, key: String) =
        sql("INSERT INTO SoundCategories (id, categoryKey, isVisible) VALUES (?, ?, 1)", id, key)

    /**
     * Also writes a Player row at volume 50, so the sound counts as selected without going through
     * the toggle use case.
     */
    private fun selectedSound(id: Long, titleKey: String) {
        sql(
            "INSERT INTO Sounds (id, titleKey, soundFileName, iconFileName, isPro, soundCategoryId, defaultVolume, " +
                "soundType, isVisible) VALUES (?, ?, ?, ?, 0, 1, 50, 0, 1)",
            id, titleKey, "$titleKey.wav", titleKey
        )
        sql("INSERT INTO Player (soundId, volume) VALUES (?, 50)", id)
    }

    /**
     * result is assigned only when the block completes, so the helper returns null if the block is
     * still suspended after the looper drains.
     */
    private fun <T> run(block: suspend () -> T): T? {
        var result: T? = null
        scope.launch { result = block() }
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun browseSounds_tabsFollowTheSeededCategoriesWithCategory9First() {
        // Seeded on creation, as AppComponent builds the database.
        val seeded = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java)
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .setTransactionExecutor { it.run() }
            .addCallback(DatabaseCallback(app))
            .build()

        // The looper is idled after construction so work the view model queued on the main
        // dispatcher finishes before categories are read.
        val pager = SoundPagerViewModel(LoadSoundCategoriesUseCase(SoundRepository(seeded.soundMixDao(), seeded.soundDao()), prefs, Dispatchers.Main))
        shadowOf(Looper.getMainLooper()).idle()

        // The seeded tabs must be exactly city, nature and brainwaves, in that order.
        assertEquals(listOf("city", "nature", "brainwaves"), pager.categories.value!!.map { it.categoryKey })
        // This database is not the one tearDown closes, so it is closed here.
        seeded.close()
    }

    @Test
    fun clearMixer_removesEverySoundStopsThemAndForgetsTheMix() {
        category(1, "nature")
        selectedSound(1, "rain")
        selectedSound(2, "waves")
        prefs.currentMixId = 7
        // The player gets a source directly so the clear has something to stop.
        run { player.addSounds(arrayOf(SoundSource.Default("rain.wav", 50))) }

        // Use cases are invoked with Unit when they take no input.
        run { ClearMixerUseCase(mixerRepository, prefs, analytics, player, Dispatchers.Main)(Unit) }

        // Every Player row must be gone, the mix id reset to -1, the player left with no sources
        // and mixer_cleared logged.
        assertEquals(0, run { db.playerDao().countPlayers() })
        assertEquals(-1L, prefs.currentMixId)
        assertFalse(player.hasPlayers())
        assertTrue(events.contains("mixer_cleared"))
    }

    @Test
    fun customSleepTimer_isSavedAndShownNextTime() {
        val load = LoadCustomTimerTimeUseCase(prefs, Dispatchers.Main)
        // With nothing saved, the loaded custom time is 4 h 0 min.
        assertEquals(Pair(4L, 0L), run { load(Unit) }!!.getOrNull())

        // Saving 1 h 30 min makes the next load return it.
        run { SaveTimeUseCase(prefs, analytics, Dispatchers.Main)(Pair(1L, 30L)) }

        assertEquals(Pair(1L, 30L), run { load(Unit) }!!.getOrNull())
    }

    @Test
    fun browseSounds_gridShowsFreeSoundsFirstThenByName() {
        category(1, "nature")
        // Rain is pro, so the free sounds birds and waves come first by name and rain comes last.
        sound(1, "rain", isPro = true)
        sound(2, "waves")
        sound(3, "birds")

        val sounds = SoundsViewModel(ObserveSoundsByCategoryUseCase(SoundRepository(db.soundMixDao(), db.soundDao()), mixerRepository, modules, prefs, Dispatchers.Main))
        sounds.loadSounds(1)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("birds", "waves", "rain"), sounds.sounds.value!!.map { it.titleKey })
    }

    @Test
    fun toggleSoundIntoMixer_playsItAndKeepsItsVolume_andRefusesAnEleventh() {
        category(1, "nature")
        val all = (1L..11L).map { sound(it, "s$it") }
        val toggle = toggle()

        // The result wraps true when the toggle adds the sound.
        assertEquals(true, run { toggle(all[0]) }!!.getOrNull())
        // The same model is edited and sent; the player row must then hold volume 30.
        all[0].volume = 30
        run { UpdateSoundVolumeUseCase(mixerRepository, player, Dispatchers.Main)(all[0]) }
        assertTrue(player.hasPlayers())
        assertEquals(30, run { db.playerDao().getPlayerBySoundId(1) }!!.volume)

        (1 until 10).forEach { run { toggle(all[it]) } }
        assertEquals(ListState.Loaded(null), run { toggle(all[10]) })
        assertEquals(10, run { db.playerDao().countPlayers() })
    }
}
