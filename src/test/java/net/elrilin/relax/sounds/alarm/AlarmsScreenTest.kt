/*
 * Drives the real app, started as a new user, through its Alarms tab with the helpers from the
 * start package, against the app's own AppComponent. Effects are checked in three places: rows
 * read from the Alarm table by SQL, ShadowAlarmManager's scheduled broadcasts and next alarm
 * clock, and the alarm player's sounds, read by reflection. A ring is produced by sending the
 * scheduled pending intent, building the service it starts, and opening the ring activity from
 * that service's full-screen notification intent. endAppProcess runs after every test.
 */
package net.elrilin.relax.sounds.alarm

import android.app.AlarmManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.AlarmMixesAdapter
import app.core.AlarmWithState
import app.core.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.timepicker.MaterialTimePicker
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.elrilin.musicplayer.MusicPlayerImpl
import net.elrilin.musicplayer.utils.Atomic
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.domain.alarm.AlarmBroadcastReceiver
import net.elrilin.relax.sounds.service.alarm.AlarmService
import net.elrilin.relax.sounds.start.allFragments
import net.elrilin.relax.sounds.start.endAppProcess
import net.elrilin.relax.sounds.start.rowAt
import net.elrilin.relax.sounds.start.startAsNewUser
import net.elrilin.relax.sounds.start.tapRow
import net.elrilin.relax.sounds.start.waitFor
import net.elrilin.relax.sounds.start.closes
import net.elrilin.relax.sounds.start.shownView
import net.elrilin.relax.sounds.ui.alarm.AlarmDialog
import net.elrilin.relax.sounds.ui.alarm.AlarmViewModel
import net.elrilin.relax.sounds.ui.alarm.AlarmsFragment
import net.elrilin.relax.sounds.ui.alarm.mixes.AlarmMixesDialog
import net.elrilin.relax.sounds.ui.alarm.ring.AlarmRingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

/**
 * The Alarms tab as a new user meets it from the launcher intent, who has allowed exact alarms:
 * add an alarm with a mix, its switch, edit and delete, and the alarm ringing, snoozed and dismissed.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmsScreenTest {

    @After
    fun endProcess() = endAppProcess()

    /**
     * Init blocks and property initializers run in declaration order, so exact alarms are allowed
     * before startAsNewUser below launches the app.
     */
    init {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    private val main = startAsNewUser()
    /**
     * The application's Hilt component is cast to AppComponent to reach appDatabase and
     * alarmMusicPlayer.
     */
    private val component = (main.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    private val alarmManager = main.getSystemService(AlarmManager::class.java)
    private val alarms = shadowOf(alarmManager)

    /** The Alarms tab's list. */
    private fun alarmList(): RecyclerView {
        // Selecting the nav item switches to the tab; waitFor then polls until the fragment's
        // recycler exists, and `!!` fails the test if it yields null.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.alarmsFragment
        return waitFor { main.allFragments().filterIsInstance<AlarmsFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler) }!!
    }

    private fun alarmDialog(): View = main.shownView<AlarmDialog>()

    /** The dialog of the alarm in the list's first row, once it has loaded the alarm (and set its mix again). */
    private fun editDialog(list: RecyclerView): View {
        val nav = main.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!
        // Starting at -1 makes the value that observeForever delivers at once count as 0, so only
        // a later value, the mix set when the alarm loads, pushes loads above 0.
        var loads = -1
        ViewModelProvider(nav)[AlarmViewModel::class.java].currentMix.observeForever { loads++ }
        list.tapRow(0)
        waitFor { loads.takeIf { it > 0 } }
        return alarmDialog()
    }

    private fun mixPicker(dialog: View): AlarmMixesDialog {
        dialog.findViewById<View>(R.id.mixContainer).performClick()
        return waitFor { main.allFragments().filterIsInstance<AlarmMixesDialog>().firstOrNull { it.view != null } }!!
    }

    /** The stored alarms as (id, hour, minute, enabled, mix id). */
    private fun stored(): List<List<Long>> = runBlocking(Dispatchers.IO) {
        // Columns are read as Long in the order id, hour, minute, enabled, mixId, e.g. [1, 7, 30,
        // 1, 68].
        component.appDatabase.get().query("SELECT id, hour, minute, enabled, mixId FROM Alarm", arrayOf()).use {
            buildList { while (it.moveToNext()) add((0..4).map { column -> it.getLong(column) }) }
        }
    }

    /** The scheduled broadcasts to the alarm receiver. */
    private fun scheduled() = alarms.scheduledAlarms.filter {
        // Keeps only broadcasts aimed at AlarmBroadcastReceiver; any other alarm the app schedules
        // is ignored.
        shadowOf(it.operation).savedIntent.component?.className == AlarmBroadcastReceiver::class.java.name
    }

    private fun scheduledIntent(): Intent = shadowOf(scheduled().single().operation).savedIntent

    /** Neither the alarm's broadcast nor its alarm clock is left with the system. */
    private fun nothingScheduled() {
        // Waits until no alarm of any kind is scheduled, then checks that no alarm clock is set
        // either.
        assertNotNull(waitFor { alarms.scheduledAlarms.takeIf { it.isEmpty() } })
        assertNull(alarmManager.nextAlarmClock)
    }

    /**
     * The add button; 7:30 AM typed in the time picker; the mix picker closed with back, opened
     * again and a mix other than the preselected one tapped and saved; then Save. Returns its id.
     */
    private fun addAlarm(list: RecyclerView): Long {
        main.findViewById<View>(R.id.btnCreateAlarm).performClick()
        val dialog = alarmDialog()
        // Waits until the dialog shows the preselected mix's name before touching anything.
        waitFor { dialog.findViewById<TextView>(R.id.mixName).text.toString().ifEmpty { null } }
        dialog.findViewById<View>(R.id.timeText).performClick()
        val picker = waitFor { main.allFragments().filterIsInstance<MaterialTimePicker>().firstOrNull()?.view }!!
        // The mode button switches the picker to keyboard input, which brings up the hour and
        // minute text fields.
        picker.findViewById<View>(R.id.material_timepicker_mode_button).performClick()
        picker.findViewById<View>(R.id.material_hour_text_input).findViewById<EditText>(R.id.material_timepicker_edit_text).setText("7")
        picker.findViewById<View>(R.id.material_minute_text_input).findViewById<EditText>(R.id.material_timepicker_edit_text).setText("30")
        picker.findViewById<View>(R.id.material_clock_period_am_button).performClick()
        picker.findViewById<View>(R.id.material_timepicker_ok_button).performClick()

        // The first picker is closed with back and must be gone before it is opened again, so
        // opening it twice is exercised.
        mixPicker(dialog).dialog!!.onBackPressed()
        assertNotNull(waitFor { main.allFragments().none { it is AlarmMixesDialog }.takeIf { it } })
        val mixes = mixPicker(dialog)
        val adapter = mixes.binding.rvContent.adapter as AlarmMixesAdapter
        val preselected = waitFor { mixes.viewModel.selectedMix.value }!!
        // Takes the first mix that is not the preselected one, so the saved mix id shows that the
        // choice took effect.
        val mix = adapter.currentList.filterIsInstance<AlarmWithState.MixItem>().first { it != preselected }
        mixes.binding.rvContent.tapRow(adapter.currentList.indexOf(mix))
        mixes.binding.save.performClick()
        mixes.binding.root.closes()

        dialog.findViewById<View>(R.id.btnSave).performClick()
        dialog.closes()
        // Returns once the list shows at least one row.
        waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        return mix.mixId
    }

    @Test
    fun anAlarmAddedWithAMixIsListedAndScheduled() {
        val list = alarmList()
        val mixId = addAlarm(list)
        // A List has component1 through component5, so the five columns destructure directly.
        val (id, hour, minute, enabled, storedMix) = stored().single()
        assertEquals(listOf(7L, 30L, 1L, mixId), listOf(hour, minute, enabled, storedMix))
        assertEquals("07:30", list.rowAt(0).findViewById<TextView>(R.id.time).text.toString())
        val intent = scheduledIntent()
        // The broadcast carries the alarm id as an Int extra and the mix id as a Long extra.
        assertEquals(id.toInt() to mixId, intent.getIntExtra("ALARM_ID", 0) to intent.getLongExtra("MIX_ID", 0))
        // The alarm clock's trigger time, read in the local time zone, must fall at 7:30.
        val next = Calendar.getInstance().apply { timeInMillis = alarmManager.nextAlarmClock.triggerTime }
        assertEquals(7 to 30, next[Calendar.HOUR_OF_DAY] to next[Calendar.MINUTE])
    }

    @Test
    fun theRowSwitchTurnsTheAlarmOffAndOnItsDialogEditsAndDeletesIt() {
        val list = alarmList()
        addAlarm(list)
        // Switching the row off removes the broadcast and the alarm clock and stores enabled as 0;
        // switching it on again brings back exactly one broadcast.
        list.rowAt(0).findViewById<CompoundButton>(R.id.enabledSwitch).performClick()
        nothingScheduled()
        assertEquals(0L, stored().single()[3])
        list.rowAt(0).findViewById<CompoundButton>(R.id.enabledSwitch).performClick()
        assertEquals(1, waitFor { scheduled().size.takeIf { it == 1 } })
        assertEquals(1L, stored().single()[3])

        // Edited to repeat on Mondays, its row and its broadcast say so.
        var dialog = editDialog(list)
        assertEquals("07:30", dialog.findViewById<TextView>(R.id.timeText).text.toString())
        dialog.findViewById<View>(R.id.repeatCheckBox).performClick()
        dialog.findViewById<View>(R.id.chipMon).performClick()
        dialog.findViewById<View>(R.id.btnSave).performClick()
        dialog.closes()
        assertTrue(scheduledIntent().getBooleanExtra("ALARM_RECURRING", false))
        assertTrue("Mon" in scheduledIntent().getStringArrayListExtra("ALARM_DAYS")!!)
        // The row's Monday marker is selected once the list refreshes after the edit.
        assertTrue(waitFor { list.rowAt(0).findViewById<View>(R.id.monday).isSelected.takeIf { it } }!!)

        list.tapRow(0)
        dialog = alarmDialog()
        dialog.findViewById<View>(R.id.btnDelete).performClick()
        (waitFor { ShadowDialog.getLatestDialog() as? AlertDialog })!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        nothingScheduled()
        assertTrue(stored().isEmpty())
        assertEquals(0, waitFor { list.adapter?.itemCount?.takeIf { it == 0 } })
    }

    /** The sound keys the alarm player holds. */
    @Suppress("UNCHECKED_CAST")
    private fun alarmPlayerSounds(): Set<String> = MusicPlayerImpl::class.java.getDeclaredField("players")
        .apply { isAccessible = true }.let { (it.get(component.alarmMusicPlayer.get()) as Atomic<Map<String, *>>).value.keys }

    /** Fires the scheduled broadcast, runs the service it starts and opens its notification's ring screen. */
    private fun ring(): ActivityController<AlarmRingActivity> {
        scheduled().single().operation!!.send()
        // The started service is taken from the shadow's queue and built by hand with the same
        // intent; the notification comes from its foreground start.
        val started = waitFor { shadowOf(main.application).nextStartedService }!!
        assertEquals(AlarmService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(AlarmService::class.java, started).create().startCommand(0, 1).get()
        val notification = waitFor { shadowOf(service).lastForegroundNotification }!!
        // setup() takes the ring activity through create, start and resume with the intent the
        // notification would open.
        return Robolectric.buildActivity(AlarmRingActivity::class.java, shadowOf(notification.fullScreenIntent).savedIntent).setup()
    }

    /** The ring screen finishes, and is then destroyed as the system would. */
    private fun ActivityController<AlarmRingActivity>.finishes() {
        assertNotNull(waitFor { get().takeIf { it.isFinishing } })
        // Robolectric does not destroy a finishing activity by itself, so the controller finishes
        // its lifecycle here.
        pause().stop().destroy()
    }

    @Test
    fun theAlarmRingsItsMixSnoozesTenMinutesAndIsDismissed() {
        val mixId = addAlarm(alarmList())
        val mixSounds = runBlocking(Dispatchers.IO) {
            // The sound files of the chosen mix, which the ringing alarm player should hold.
            component.appDatabase.get().query("SELECT s.soundFileName FROM SoundMix sm JOIN Sounds s ON s.id = sm.soundId WHERE sm.mixId = ?", arrayOf(mixId)).use {
                buildSet { while (it.moveToNext()) add(it.getString(0)) }
            }
        }
        var screen = ring()
        assertEquals("07:30", waitFor { screen.get().findViewById<TextView>(R.id.clockText).text?.toString()?.ifEmpty { null } })
        assertNotNull(waitFor { component.alarmMusicPlayer.get().takeIf { it.isPlaying() } })
        assertEquals(mixSounds, alarmPlayerSounds())

        // Current time floored to the minute, e.g. 1,000,123,456 ms becomes 1,000,080,000. The
        // snooze must land ten minutes after a time between this and now.
        val minuteBefore = System.currentTimeMillis() / 60_000 * 60_000
        screen.get().findViewById<View>(R.id.snoozeIcon).performClick()
        screen.finishes()
        assertFalse(component.alarmMusicPlayer.get().isPlaying())
        assertTrue(scheduled().single().triggerAtMs in minuteBefore + 600_000..System.currentTimeMillis() + 600_000)

        // Rings the alarm a second time from the snoozed schedule.
        screen = ring()
        screen.get().findViewById<View>(R.id.dismissIcon).performClick()
        screen.finishes()
        assertNotNull(waitFor { alarmPlayerSounds().takeIf { it.isEmpty() } })
        nothingScheduled()
        // After dismissing, the one-shot alarm is stored with enabled set to 0 and nothing remains
        // scheduled.
        assertEquals(0L, stored().single()[3])
    }
}
