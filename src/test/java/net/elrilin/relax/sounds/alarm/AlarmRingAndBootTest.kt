/*
 * TestApp serves as Hilt's component manager and returns a Graph that acts as both the service
 * component and the injector interfaces. When AlarmService and BootBroadcastReceiver inject
 * themselves, they therefore get test dependencies: an in-memory Room database with inline
 * executors seeded by raw SQL, a recording scheduler, two recording players and stub config,
 * session and module sources. The tests start the service with Robolectric, send its
 * notification's pending intents or the boot broadcast, idle the main looper, and assert on the
 * recorders and the repository.
 */
package net.elrilin.relax.sounds.alarm

import android.app.Application
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.os.PowerManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import android.view.ContextThemeWrapper
import app.core.AlarmMixesAdapter
import net.elrilin.relax.sounds.R
import app.core.Alarm
import app.core.Alarm2
import app.core.AlarmScheduling
import app.core.AlarmServiceInjector
import app.core.AlarmWithState
import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import app.core.AudioVolumeControllerImpl
import app.core.BaseBroadcastReceiver
import app.core.BaseBroadcastReceiverInjector
import app.core.DownloadState
import app.core.ListState
import app.core.MusicPlayer
import app.core.NotificationHelper
import app.core.OnDemandModulesManager
import app.core.PurchaseState
import app.core.RemoteConfig2
import app.core.RemoteConfigDataSource
import app.core.SoundRepository
import app.core.SoundSource
import app.core.UserSessionDelegate
import app.core.WakeLockManagerImpl
import app.core.getOrNull
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import net.elrilin.musicplayer.utils.PlayerState
import net.elrilin.relax.sounds.data.AppDatabase
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.data.repositories.AlarmRepositoryImpl
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.domain.alarm.CancelAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.LoadAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.LoadAllMixesByCategoryUseCase
import net.elrilin.relax.sounds.domain.alarm.ObserveAllAlarmsUseCase
import net.elrilin.relax.sounds.domain.alarm.PlayPreviewMixUseCase
import net.elrilin.relax.sounds.domain.alarm.RingAlarmActionUseCase
import net.elrilin.relax.sounds.domain.alarm.SnoozeAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.UpdateAlarmUseCase
import net.elrilin.relax.sounds.service.BootBroadcastReceiver
import net.elrilin.relax.sounds.service.alarm.AlarmService
import net.elrilin.relax.sounds.ui.alarm.mixes.AlarmMixesViewModel
import net.elrilin.relax.sounds.ui.alarm.ring.AlarmRingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The mix picker, the ringing service with its notification, and the boot receiver, injected by
 * the test application's graph as AppComponent injects them, on an in-memory database holding
 * mix 68 (rain) in category "sleep", a pro mix 69 and a hidden mix 70. The scheduler records its
 * calls: app/core/AlarmScheduler.java waits for MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AlarmRingAndBootTest.TestApp::class)
class AlarmRingAndBootTest {

    /**
     * Records the Alarm2 values passed to schedule but drops the separate id, so the boot test
     * reads ids from Alarm2.id.
     */
    class RecordingScheduler : AlarmScheduling {
        val scheduled = mutableListOf<Alarm2>()
        val cancelled = mutableListOf<Int>()
        override fun schedule(alarm: Alarm2, alarmId: Int) { scheduled += alarm }
        override fun cancel(alarmId: Int) { cancelled += alarmId }
    }

    /**
     * Keeps only the added sounds and a playing flag: play sets it, pause clears it, clearSounds
     * empties both, and seek, delete and volume calls do nothing. Its flows are empty, so
     * observers never get a state.
     */
    class RecordingPlayer : MusicPlayer {
        val sounds = mutableListOf<SoundSource>()
        var playing = false
        override val playerStateFlow: Flow<PlayerState> = emptyFlow()
        override val playbackTimeFlow: Flow<Long> = emptyFlow()
        override fun isPlaying() = playing
        override fun hasPlayers() = sounds.isNotEmpty()
        override suspend fun addSounds(sounds: Array<out SoundSource>) { this.sounds += sounds }
        override suspend fun seekTo(fileKey: String, progress: Long) {}
        override suspend fun deleteSounds(soundKeys: Array<out String>) {}
        override suspend fun pause(fadeOutMillis: Long) { playing = false }
        override suspend fun updateSoundVolumePercentage(fileKey: String, volume0to100: Int) {}
        override suspend fun clearSounds() { sounds.clear(); playing = false }
        override suspend fun play(fadeInMillis: Long) { playing = true }
        override suspend fun getBufferedPercentage(fileKey: String) = 0
    }

    /**
     * The graph implements the service-builder entry point, and its builder returns the graph
     * itself as the ServiceComponent, so the AlarmService injector cast lands on this class's
     * injectAlarmService.
     */
    class Graph(val app: Application) : GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        ServiceComponent, AlarmServiceInjector, BaseBroadcastReceiverInjector {
        private val direct = Executor { it.run() }
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java)
            .allowMainThreadQueries().setQueryExecutor(direct).setTransactionExecutor(direct).build()
        val repository = AlarmRepositoryImpl(db.alarmDao())
        val soundRepository = SoundRepository(db.soundMixDao(), db.soundDao())
        val scheduler = RecordingScheduler()
        val musicPlayer = RecordingPlayer()
        /**
         * Separate from musicPlayer; the tests assert only on this one, which rings, previews,
         * snoozes and is cleared on dismiss.
         */
        val alarmPlayer = RecordingPlayer()
        val audio = AudioVolumeControllerImpl(app.getSystemService(AudioManager::class.java)!!)
        val io = Dispatchers.Unconfined
        /**
         * Every key yields a MutableLiveData with no value, and syncing or setting attributes does
         * nothing.
         */
        val remoteConfig = RemoteConfig2(object : RemoteConfigDataSource {
            override suspend fun syncStrings() {}
            override fun setAttributes(keys: Map<String, MutableLiveData<String>>) {}
            override fun getString(s: String): LiveData<String> = MutableLiveData()
        })
        /**
         * Reports PurchaseState.Default and emits false from premiumFlow once; the other shared
         * flows never emit.
         */
        val session = object : UserSessionDelegate {
            override val purchaseState = PurchaseState.Default
            override val purchaseStateFlow = MutableSharedFlow<PurchaseState>()
            override val purchasesFlow = MutableSharedFlow<Any>()
            override val premiumFlow: Flow<Boolean> = flowOf(false)
            override val isSignedInFlow = MutableSharedFlow<Boolean>()
            override fun connectBilling() {}
            override fun disconnectBilling() {}
        }
        /**
         * Every module counts as installed, and no install is ever requested.
         */
        val modules = object : OnDemandModulesManager {
            override fun getInstalledModules() = flowOf(emptyList<String>())
            override fun getInstallStatus() = emptyFlow<DownloadState>()
            override fun installModules(moduleNames: Array<String>, activity: WeakReference<android.app.Activity>, callback: (DownloadState) -> Unit) {}
            override fun isModuleInstalled(moduleName: String) = true
            override fun cancelInstall() {}
        }

        /**
         * Seeds one sound, rain.ogg with id 1, in category 1; mix category 5; and mixes 68, 69 and
         * 70 with title keys "rain68", "rain69" and "rain70", sequence equal to id, and sound 1 at
         * volume 40 in each.
         */
        init {
            db.openHelper.writableDatabase.apply {
                execSQL("INSERT INTO SoundCategories (id, categoryKey, isVisible) VALUES (1, 'nature', 1)")
                execSQL("INSERT INTO Sounds (id, titleKey, soundFileName, iconFileName, isPro, soundCategoryId, defaultVolume, soundType, isVisible) VALUES (1, 'rain', 'rain.ogg', 'ic_rain', 0, 1, 50, 0, 1)")
                execSQL("INSERT INTO MixCategories (id, categoryKey, isVisible) VALUES (5, 'sleep', 1)")
                for ((id, isPro, isVisible) in listOf(Triple(68, 0, 1), Triple(69, 1, 1), Triple(70, 0, 0))) {
                    execSQL("INSERT INTO Mixes (id, titleKey, isPro, mixCategoryId, isCustom, isVisible, duration, sequence, isFavorite, flags, isMyMix, systemId, isPublic) VALUES ($id, 'rain$id', $isPro, 5, 0, $isVisible, 0, $id, 0, 0, 0, $id, 0)")
                    execSQL("INSERT INTO SoundMix (mixId, soundId, volume) VALUES ($id, 1, 40)")
                }
            }
        }

        /**
         * Every service gets a builder that ignores the service it is given and builds this same
         * graph.
         */
        override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
            override fun service(service: Service) = this
            override fun build() = this@Graph
        }

        /**
         * Each AlarmService gets new use cases, but all of them share this graph's repository,
         * scheduler and players; ringing, cancelling and snoozing go through alarmPlayer.
         */
        override fun injectAlarmService(service: AlarmService) {
            service.notificationHelper = NotificationHelper(app, app.getSystemService(NotificationManager::class.java)!!)
            service.wakeLocks = WakeLockManagerImpl(app.getSystemService(PowerManager::class.java)!!)
            service.ringAlarmActionUseCase = RingAlarmActionUseCase(soundRepository, remoteConfig, audio, musicPlayer, alarmPlayer, io)
            service.updateAlarmUseCase = UpdateAlarmUseCase(repository, scheduler, io)
            service.loadAlarmUseCase = LoadAlarmUseCase(repository, io)
            service.cancelAlarmUseCase = CancelAlarmUseCase(alarmPlayer, MixerRepository(db.playerDao(), db.soundMixDao()), audio, io)
            service.snoozeAlarmUseCase = SnoozeAlarmUseCase(audio, scheduler, alarmPlayer, io)
        }

        /**
         * Only BootBroadcastReceiver is expected; any other receiver class makes this cast throw
         * ClassCastException.
         */
        override fun injectBaseBroadcastReceiver(receiver: BaseBroadcastReceiver) {
            receiver as BootBroadcastReceiver
            receiver.coroutineScope = MainScope()
            receiver.observeAllAlarmsUseCase = ObserveAllAlarmsUseCase(repository, object : AnalyticsManager {
                override fun logEvent(event: AnalyticsEvent) {}
                override fun setUserProperty(name: String, value: String) {}
            }, io)
            receiver.alarmScheduler = scheduler
            receiver.userSessionDelegate = session
        }
    }

    class TestApp : Application(), GeneratedComponentManager<Any> {
        /**
         * Built on first access, after the Application exists; the test and Hilt's lookups both
         * get this one instance.
         */
        val graph by lazy { Graph(this) }
        override fun generatedComponent(): Any = graph
    }

    /**
     * Robolectric creates a new application for each test, so each test starts with a new graph
     * and database.
     */
    private val app = RuntimeEnvironment.getApplication() as TestApp
    private val graph = app.graph

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Alarms at hour:00 with mix 68 and label "Wake"; recurring ones repeat on "Mon", one-shot
     * ones have no days. Returns the new row id.
     */
    private fun insert(recurring: Boolean, hour: Int = 7) =
        runBlocking { graph.repository.insertAlarm(Alarm(0, hour, 0, true, recurring, false, 68L, "Wake", if (recurring) "Mon" else null)) }

    /** Starts the service for the alarm as the alarm receiver does and returns its notification. */
    private fun ring(alarmId: Int): android.app.Notification {
        // startCommand passes flags 0 and start id 1; idling lets the service post its foreground
        // notification.
        val service = Robolectric.buildService(AlarmService::class.java, Intent().putExtra("ALARM_ID", alarmId))
            .create().startCommand(0, 1).get()
        idle()
        return shadowOf(service).lastForegroundNotification
    }

    @Test
    fun pickMixListsTheAlarmMixesAndPreviewsOneForTenSeconds() {
        // Preview runs on Dispatchers.Main, so its timed stop waits on the main looper clock that
        // idleFor advances below.
        val vm = AlarmMixesViewModel(
            LoadAllMixesByCategoryUseCase(MixRepository(graph.db.mixDao(), graph.db.deletedUserMixDao(), SharedPreferenceStorage(app)),
                graph.soundRepository, graph.session, graph.io, graph.modules),
            PlayPreviewMixUseCase(graph.musicPlayer, graph.alarmPlayer, graph.soundRepository, graph.remoteConfig, Dispatchers.Main),
            graph.alarmPlayer)
        vm.loadAllMixes(68L)
        idle()
        val rain = AlarmWithState.MixItem(68L, "mix_title_rain68")
        // Only category 5's header and mix 68 are listed; mix 69 is pro while premiumFlow is
        // false, and mix 70 is hidden. The title comes from the key: "rain68" becomes
        // "mix_title_rain68". The mix asked for is also preselected.
        assertEquals(listOf(AlarmWithState.ItemData(5L, "mix_category_sleep"), rain), vm.mixesState.value!!.getOrNull())
        assertEquals(rain, vm.selectedMix.value)

        // A tap on the mix's row in the picker plays its preview.
        val owner = object : LifecycleOwner {
            // A RESUMED owner keeps the adapter's LiveData observers active, so row clicks reach
            // the view model.
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        val adapter = AlarmMixesAdapter(owner, vm).apply { submitList(vm.mixesState.value!!.getOrNull()) }
        // Position 0 is the category header, so position 1 is the mix row; the themed context and
        // layout manager let the row inflate and bind.
        val row = adapter.createViewHolder(RecyclerView(ContextThemeWrapper(app, R.style.AppTheme))
            .apply { layoutManager = LinearLayoutManager(app) }, adapter.getItemViewType(1))
        adapter.bindViewHolder(row, 1)
        row.itemView.performClick()
        idle()
        assertTrue(graph.alarmPlayer.playing)
        assertEquals(listOf("rain.ogg"), graph.alarmPlayer.sounds.map { it.fileKey })
        // Advancing the looper clock by ten seconds runs the preview's delayed stop, which pauses
        // the player.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        assertFalse(graph.alarmPlayer.playing)
    }

    @Test
    fun ringingShowsAFullScreenNotificationPlaysTheMixAndSnoozesFromIt() {
        val id = insert(recurring = false)
        val notification = ring(id)
        // The full-screen intent opens AlarmRingActivity for this alarm id.
        val ringScreen = shadowOf(notification.fullScreenIntent).savedIntent
        assertEquals(AlarmRingActivity::class.java.name, ringScreen.component!!.className)
        assertEquals(id, ringScreen.getIntExtra("ALARM_ID", 0))
        assertTrue(graph.alarmPlayer.playing)
        assertEquals(listOf("rain.ogg"), graph.alarmPlayer.sounds.map { it.fileKey })

        // The expected snooze time is taken before the snooze: an alarm snoozed at 07:55 should be
        // scheduled for 08:05.
        val inTenMinutes = Calendar.getInstance().apply { add(Calendar.MINUTE, 10) }
        // Action 0 is used here as snooze and action 1 as dismiss in the next test; both are sent
        // as pending intents to the running service.
        notification.actions[0].actionIntent.send()
        idle()
        assertEquals(inTenMinutes[Calendar.HOUR_OF_DAY] to inTenMinutes[Calendar.MINUTE],
            graph.scheduler.scheduled.single().let { it.hour to it.minutes })
        assertFalse(graph.alarmPlayer.playing)
        // A snooze also broadcasts "finishRingActivity", so an open ring screen closes.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "finishRingActivity" })
    }

    @Test
    fun dismissFromTheNotificationStopsPlaybackAndSwitchesTheOneShotAlarmOff() {
        val id = insert(recurring = false)
        ring(id).actions[1].actionIntent.send()
        idle()
        assertTrue(graph.alarmPlayer.sounds.isEmpty())
        // Dismissing stores the one-shot alarm as disabled and cancels its schedule under the same
        // id.
        assertFalse(runBlocking { graph.repository.getAlarm(id) }.isEnabled)
        assertEquals(listOf(id), graph.scheduler.cancelled)
    }

    @Test
    fun afterARebootEveryStoredAlarmIsScheduledAgain() {
        val ids = listOf(insert(recurring = false), insert(recurring = true, hour = 8))
        // The receiver is created directly, and its injection goes through TestApp's graph to
        // injectBaseBroadcastReceiver; the stored alarms are then scheduled again in insertion
        // order.
        BootBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        assertEquals(ids, graph.scheduler.scheduled.map { it.id })
    }
}
