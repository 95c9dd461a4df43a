/*
 * Builds MainActivity directly with the app's real graph and drives it through its views, a VIEW
 * intent and the MixerViewModel. Results arrive only after the looper has run for a while, so most
 * checks go through waitFor, which idles the looper in 20 ms steps for up to 5 s. LiveData the
 * test reads is observed forever so it stays active. endAppProcess resets static state after each
 * test.
 */
package net.elrilin.relax.sounds.start

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.ui.main.MainActivity
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel
import net.elrilin.relax.sounds.ui.mixer.timer.TimerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The main screen in the started app: the player bar's timer, shared links and a setting. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @After
    fun endProcess() = endAppProcess()

    @Test
    fun theTimerOnThePlayerBarOpensTheSleepTimerWhose15MinutesCountDownThere() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The click opens the dialog tagged timer_dialog; idling commits it before the lookup, and
        // the cast fails if another fragment holds that tag.
        activity.findViewById<View>(R.id.timerHotspot).performClick()
        ShadowLooper.idleMainLooper()

        val dialog = activity.supportFragmentManager.findFragmentByTag("timer_dialog") as TimerDialog
        dialog.requireView().findViewById<View>(R.id.btn15).performClick()
        val shown = activity.findViewById<TextView>(R.id.timerText)
        // Waits until the bar's timer is visible and reads 14:, that is, after the first second of
        // 15:00 has passed.
        assertNotNull(waitFor { shown.text.toString().takeIf { shown.visibility == View.VISIBLE && it.startsWith("14:") } })
    }

    /**
     * A shared link puts its mix in the mixer, each sound at its own volume (the link's ids need not
     * be in the order of the table), under its name (which may hold an ampersand).
     */
    @Test
    fun aSharedLinkPutsItsMixInTheMixer() {
        // Parts split on &: the name, with %26 as a literal ampersand and underscores as spaces,
        // then ids 3,1 and volumes 40,70, paired by position as 3 to 40 and 1 to 70.
        val link = "http://www.mixshare.example/share?Rain_%26_birds&3,1&40,70"
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            .setup().get()
        val mixer = ViewModelProvider(activity)[MixerViewModel::class.java]
        // Observing keeps both LiveData active, so their values are computed and updated while the
        // test waits.
        mixer.selectedSounds.observeForever { }
        mixer.mix.observeForever { }

        // Waits until both sounds are in; comparing an id-to-volume map makes list order
        // irrelevant.
        assertEquals(mapOf(3L to 40, 1L to 70), waitFor { mixer.selectedSounds.value?.associate { it.id to it.volume }?.takeIf { it.size == 2 } })
        assertEquals("Rain & birds", mixer.mix.value?.customName)
    }

    /** A turn of the screen recreates the activity; the mixer and its sleep timer go on as they were. */
    @Test
    fun turningTheScreenKeepsTheMixerAndItsTimerAsTheUserLeftThem() {
        val link = "http://www.mixshare.example/share?Night_rain&1,2&40,70"
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        val mixer = ViewModelProvider(controller.get())[MixerViewModel::class.java]
        mixer.soundIds.observeForever { }
        mixer.playbackPosition.observeForever { }
        // Unselecting sound 1 of the two from the link leaves only sound 2, which the next wait
        // checks.
        mixer.toggleSelectedSound(waitFor { mixer.selectedSounds.value?.takeIf { it.size == 2 } }!!.first { it.id == 1L })
        assertNotNull(waitFor { mixer.soundIds.value?.takeIf { it == listOf(2L) } })
        // 15 minutes in milliseconds, 900000.
        mixer.setTimer(15 * 60_000L, null)
        assertNotNull(waitFor { mixer.playbackPosition.value?.takeIf { it > 0 } })

        // The view model came from the first activity's ViewModelStore, which survives recreation,
        // so the same object is read afterwards.
        controller.recreate()
        // The lambda always gives null, so this only runs the looper for about one second.
        waitFor(1) { null }
        assertEquals(listOf(2L), mixer.soundIds.value)
        assertTrue(mixer.playbackPosition.value!! > 0)
    }

    @Test
    fun theSettingsTabKeepsTheChosenTheme() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the selected item navigates as a tap on the tab would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.settings_fragment
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.keyThemePref).performClick()
        ShadowLooper.idleMainLooper()

        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.md_recyclerview_content)
        // Zero specs are UNSPECIFIED; laying the list out at 1000 by 1000 creates its view holders
        // so row 1 can be clicked.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The test expects row 1 to store "dark"; it polls for up to 5 s, reading a fresh storage
        // each round.
        val deadline = System.currentTimeMillis() + 5000
        while (SharedPreferenceStorage(activity).theme != "dark" && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals("dark", SharedPreferenceStorage(activity).theme)
    }
}
