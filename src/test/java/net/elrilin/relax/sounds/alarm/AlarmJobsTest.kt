/*
 * Builds the alarm use cases and view models by hand over an in-memory Room database whose query
 * and transaction executors run inline, with Dispatchers.Unconfined as the io dispatcher, so
 * database work finishes on the calling thread. A RecordingScheduler takes the place of the system
 * scheduler, and the tests assert on its lists of calls, on the repository and on LiveData events.
 * Work launched on MainScope runs only while the main looper is idled, so idleUntil and onMain
 * drain the looper until a condition holds.
 */
package net.elrilin.relax.sounds.alarm

import android.app.Application
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.core.Alarm
import app.core.Alarm2
import app.core.AlarmScheduling
import app.core.AlarmWithState
import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import app.core.AudioVolumeControllerImpl
import app.core.TrialReminderSchedulerImpl
import app.core.getOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.elrilin.musicplayer.MusicPlayerImpl
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.data.AppDatabase
import net.elrilin.relax.sounds.data.entities.MixEntity
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.data.repositories.AlarmRepositoryImpl
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.domain.alarm.AlarmBroadcastReceiver
import net.elrilin.relax.sounds.domain.alarm.CancelAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.CreateNewAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.DeleteAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.LoadAlarmMixUseCase
import net.elrilin.relax.sounds.domain.alarm.LoadAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.ObserveAllAlarmsUseCase
import net.elrilin.relax.sounds.domain.alarm.SnoozeAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.TimeFormatUseCase
import net.elrilin.relax.sounds.domain.alarm.UpdateAlarmUseCase
import net.elrilin.relax.sounds.domain.trial.CheckTrialPeriodUseCase
import net.elrilin.relax.sounds.service.alarm.AlarmService
import net.elrilin.relax.sounds.ui.alarm.AlarmViewModel
import net.elrilin.relax.sounds.ui.alarm.ring.AlarmRingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executor

/**
 * The alarm rules that AlarmsScreenTest's started app does not reach (a duplicate time, the mix
 * fallback, a recurring alarm's dismiss and days), through the app's use cases and view models on
 * an in-memory database, built as AppComponent builds them. The scheduler records its calls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmJobsTest {

    /**
     * Keeps each schedule and cancel call in the order received, pairing every scheduled alarm
     * with the separate id it came with.
     */
    private class RecordingScheduler : AlarmScheduling {
        val scheduled = mutableListOf<Pair<Alarm2, Int>>()
        val cancelled = mutableListOf<Int>()
        override fun schedule(alarm: Alarm2, alarmId: Int) { scheduled += alarm to alarmId }
        override fun cancel(alarmId: Int) { cancelled += alarmId }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Runs each task on the caller's thread; allowMainThreadQueries keeps Room from rejecting the
     * queries that this puts on the main thread.
     */
    private val direct = Executor { it.run() }
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor(direct).setTransactionExecutor(direct).build()
    private val repository = AlarmRepositoryImpl(db.alarmDao())
    private val scheduler = RecordingScheduler()
    /**
     * A no-op analytics sink, so creating and observing alarms logs nothing.
     */
    private val analytics = object : AnalyticsManager {
        override fun logEvent(event: AnalyticsEvent) {}
        override fun setUserProperty(name: String, value: String) {}
    }
    private val io = Dispatchers.Unconfined
    /**
     * Shared by the editing view model and every ring view model, so their reschedules and cancels
     * all reach the same recording scheduler.
     */
    private val update = UpdateAlarmUseCase(repository, scheduler, io)

    @After
    fun closeDb() = db.close()

    /**
     * Builds a fresh AlarmViewModel whose repository, scheduler and database are those of this
     * test, so what it saves can be read back directly.
     */
    private fun viewModel() = AlarmViewModel(
        TimeFormatUseCase(), LoadAlarmUseCase(repository, io), DeleteAlarmUseCase(repository, scheduler, io),
        CreateNewAlarmUseCase(repository, scheduler, analytics, io), update,
        LoadAlarmMixUseCase(MixRepository(db.mixDao(), db.deletedUserMixDao(), SharedPreferenceStorage(context)), io),
        ObserveAllAlarmsUseCase(repository, analytics, io)
    )

    /**
     * Gives up to 100 rounds; each idles the main looper, checks the condition, then sleeps 10 ms
     * so other threads can progress. It returns quietly if the condition never holds, leaving the
     * caller's assertion to report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** The alarm player works on the main thread, so its callers run there while the test idles it. */
    private fun onMain(block: suspend () -> Unit) {
        // MainScope dispatches on the main looper, so the block runs only while idleUntil idles
        // it.
        val job = MainScope().launch { block() }
        idleUntil { job.isCompleted }
        // Fails if 100 rounds were not enough for the block to finish.
        assertTrue(job.isCompleted)
    }

    @Test
    fun createSchedulesAndRefusesASecondAlarmAtTheSameTime() {
        val vm = viewModel()
        vm.hour = 7
        vm.minute = 30
        vm.currentMix.value = AlarmWithState.MixItem(68L, "mix_title_68")
        // Saves the alarm at the 7:30 set above with mix 68; the scheduler sees it once the save
        // completes.
        vm.saveAlarm(0)
        idleUntil { scheduler.scheduled.isNotEmpty() }
        // single() also checks that exactly one schedule call was made.
        assertEquals(7 to 30, scheduler.scheduled.single().first.let { it.hour to it.minutes })

        // A second save at the same 7:30 must raise the duplicate-time event instead of storing a
        // row; peekContent reads the event without consuming it, and the repository still holds
        // one alarm.
        vm.saveAlarm(0)
        idleUntil { vm.duplicateTimeError.value != null }
        assertEquals(R.string.alarm_duplicate_time, vm.duplicateTimeError.value!!.peekContent())
        assertEquals(1, runBlocking { repository.getAlarms().first() }.size)
    }

    @Test
    fun alarmWithoutItsMixFallsBackToMix68() {
        // Only mix 68, with title key "rain", exists, so any other id finds no mix.
        runBlocking { db.mixDao().insert(MixEntity(id = 68, titleKey = "rain", imageUrl = null, isPro = false,
            mixCategoryId = null, isCustom = false, customName = null)) }
        val mixes = MixRepository(db.mixDao(), db.deletedUserMixDao(), SharedPreferenceStorage(context))
        // Id 0 matches no mix, so the use case falls back to mix 68 and builds its title from the
        // key: "rain" becomes "mix_title_rain". getOrNull()!! fails the test if the result is an
        // error.
        val mix = runBlocking { LoadAlarmMixUseCase(mixes, io)(0L) }.getOrNull()!!
        assertEquals(AlarmWithState.MixItem(68L, "mix_title_rain"), mix)
    }

    @Test
    fun dismissSwitchesAOneShotAlarmOffButKeepsARecurringOne() {
        val player = MusicPlayerImpl(context, MainScope())
        val audio = AudioVolumeControllerImpl(context.getSystemService(AudioManager::class.java)!!)
        // The two alarms differ in hour, the fifth flag and the days string "Mon"; the second
        // carries days, and the test treats it as the recurring one.
        val oneShot = runBlocking { repository.insertAlarm(Alarm(0, 9, 0, true, false, false, 68L, null, null)) }
        val recurring = runBlocking { repository.insertAlarm(Alarm(0, 10, 0, true, true, false, 68L, null, "Mon")) }
        for (id in listOf(oneShot, recurring)) {
            // A fresh ring view model for each alarm, sharing the update use case and scheduler,
            // so the calls of both dismissals add up in the same lists.
            val vm = AlarmRingViewModel(LoadAlarmUseCase(repository, io),
                CancelAlarmUseCase(player, MixerRepository(db.playerDao(), db.soundMixDao()), audio, io),
                SnoozeAlarmUseCase(audio, scheduler, player, io), update)
            // Load and dismiss run in one coroutine, so the dismiss acts on the alarm that was
            // just loaded.
            onMain { vm.loadAlarm(id); vm.dismissAlarm() }
            assertEquals(R.string.alarm_cancel_message, vm.messageEvents.value!!.peekContent())
        }
        // Only the one-shot alarm is cancelled, the recurring one stays enabled, and no dismissal
        // schedules anything.
        assertEquals(listOf(oneShot), scheduler.cancelled)
        assertTrue(runBlocking { repository.getAlarm(recurring) }.isEnabled)
        assertNull(scheduler.scheduled.firstOrNull())
    }

    @Test
    fun receiverStartsTheServiceAndARecurringAlarmRingsOnlyOnItsDays() {
        val app = RuntimeEnvironment.getApplication()
        val player = MusicPlayerImpl(context, MainScope())
        // The receiver's dependencies are assigned directly, all over the same in-memory database
        // and recording scheduler.
        val receiver = AlarmBroadcastReceiver().apply {
            injected = true
            checkTrialPeriodUseCase = CheckTrialPeriodUseCase(SharedPreferenceStorage(context),
                TrialReminderSchedulerImpl(context.getSystemService(AlarmManager::class.java)!!, context), io,
                MixerRepository(db.playerDao(), db.soundMixDao()), player)
            alarmScheduler = scheduler
            loadAlarmUseCase = LoadAlarmUseCase(repository, io)
            coroutineScope = MainScope()
        }
        // Today's day name in the default locale; otherDay always differs from it, e.g. "Tue" when
        // today is "Mon".
        val today = SimpleDateFormat("EEE").format(Date())
        val otherDay = if (today == "Mon") "Tue" else "Mon"
        val id = runBlocking { repository.insertAlarm(Alarm(0, 6, 0, true, true, false, 68L, null, otherDay)) }
        // With only otherDay in its days, the alarm must not ring today: the receiver schedules it
        // again under the same id and starts no service.
        receiver.onReceive(context, Intent().putExtra("MIX_ID", 68L).putExtra("ALARM_ID", id)
            .putExtra("ALARM_RECURRING", true).putStringArrayListExtra("ALARM_DAYS", arrayListOf(otherDay)))
        idleUntil { scheduler.scheduled.isNotEmpty() }
        assertEquals(id, scheduler.scheduled.single().second)
        // nextStartedService removes the oldest recorded start; null means none was started.
        assertNull(shadowOf(app).nextStartedService)

        // With today added to the days, the same broadcast now starts AlarmService for this alarm.
        receiver.onReceive(context, Intent().putExtra("MIX_ID", 68L).putExtra("ALARM_ID", id)
            .putExtra("ALARM_RECURRING", true).putStringArrayListExtra("ALARM_DAYS", arrayListOf(otherDay, today)))
        // Peeks so the start stays queued for nextStartedService below.
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        val started = shadowOf(app).nextStartedService
        assertEquals(AlarmService::class.java.name, started.component!!.className)
        assertEquals(id, started.getIntExtra("ALARM_ID", 0))
    }
}
