/*
 * Drives saving, listing, playing and editing a mix through the real screens under Robolectric,
 * with each test starting as a new user. saveFromTheMixer opens SaveMixDialog from the mixer
 * sheet's own menu, fills it in and saves. stored then reads the resulting row straight from the
 * app's Room database through the Hilt component. listShowing pages the Mixes tab until some list
 * holds the mix, and positionOf finds its row there.
 */
package net.elrilin.relax.sounds.mixes

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.AppComponent
import app.core.MixerListAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.elrilin.musicplayer.utils.PlayerState
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.start.allFragments
import net.elrilin.relax.sounds.start.endAppProcess
import net.elrilin.relax.sounds.start.onboardingSounds
import net.elrilin.relax.sounds.start.startAsNewUser
import net.elrilin.relax.sounds.start.rowAt
import net.elrilin.relax.sounds.start.tapRow
import net.elrilin.relax.sounds.start.waitFor
import net.elrilin.relax.sounds.start.closes
import net.elrilin.relax.sounds.start.shownView
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel
import net.elrilin.relax.sounds.ui.mixes.MixesFragment
import net.elrilin.relax.sounds.ui.mixes.edit.SaveMixDialog
import net.elrilin.relax.sounds.ui.mixes.pager.MixesPagerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saving, editing and the timed player of a mix, as a new user meets them from the launcher intent. */
@RunWith(RobolectricTestRunner::class)
class MixesScreenTest {

    /**
     * Ends the app after every test; each test instance starts its own activity through the fields
     * below.
     */
    @After
    fun endProcess() = endAppProcess()

    private val main = startAsNewUser()
    private val mixer = ViewModelProvider(main)[MixerViewModel::class.java]
    /**
     * The mixer's sounds before any action. A mix saved from the mixer holds these, so playing it
     * must bring them back.
     */
    private val onboardingSounds = mixer.onboardingSounds()

    /** The stored category, duration (ms), order and name of the mix named [name]. */
    private fun stored(name: String): List<Any> = runBlocking(Dispatchers.IO) {
        // The app's own Hilt component, so the query sees the database the screens wrote to.
        val component = (main.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // Runs on Dispatchers.IO because Room refuses queries on the main thread, and the test
        // thread is the main thread. use closes the cursor.
        component.appDatabase.get().query("SELECT id, mixCategoryId, duration, sequence, customName FROM Mixes WHERE customName = ?", arrayOf(name)).use {
            // Fails the test if no mix has that name; if several do, only the first row is read.
            assertTrue(it.moveToFirst())
            // Columns come back in query order: id, category id, duration in ms, order, name.
            listOf(it.getLong(0), it.getLong(1), it.getLong(2), it.getLong(3), it.getString(4))
        }
    }

    /** The mixer's Save: the dialog lists the categories; the second is picked, with a name and minutes. */
    private fun saveFromTheMixer(name: String, minutes: Int) {
        // The sheet's own menu, not the activity's bottom_nav; Save there opens the dialog.
        main.findViewById<View>(R.id.mixer_sheet).findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.btnSave
        val dialog = main.shownView<SaveMixDialog>()
        val categories = dialog.findViewById<Spinner>(R.id.categorySpinner)
        // Waits for the category list to load and expects three entries; position 1 is the second.
        assertEquals(3, waitFor { categories.adapter?.count })
        categories.setSelection(1)
        dialog.findViewById<EditText>(R.id.nameInput).setText(name)
        dialog.findViewById<EditText>(R.id.durationInput).setText("$minutes")
        waitFor { null.takeIf { categories.selectedItemPosition != 1 } }
        dialog.findViewById<View>(R.id.save).performClick()
        dialog.closes()
    }

    /** The Mixes tab's list, of the pages it holds, that shows the mix [id]. */
    private fun listShowing(id: Long): RecyclerView {
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.mixViewPagerFragment
        val pager = waitFor {
            main.allFragments().filterIsInstance<MixesPagerFragment>().firstOrNull()?.view?.findViewById<ViewPager2>(R.id.viewPager)
        }!!
        // Same search as on the Sounds tab. Each poll checks the lists loaded so far and, if none
        // holds id, moves the pager one page on, wrapping round. Snapshot items can be null
        // placeholders, hence it?.id.
        return waitFor {
            main.allFragments().filterIsInstance<MixesFragment>().mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recycler) }
                .firstOrNull { list -> (list.adapter as MixerListAdapter).snapshot().any { it?.id == id } }
                ?: null.also { pager.adapter?.itemCount?.let { pages -> pager.currentItem = (pager.currentItem + 1) % pages } }
        }!!
    }

    /**
     * Gives -1 when the mix is not among the items loaded so far.
     */
    private fun RecyclerView.positionOf(id: Long) = (adapter as MixerListAdapter).snapshot().indexOfFirst { it?.id == id }

    @Test
    fun aMixSavedWithACategoryAndMinutesPlaysInTheTimedPlayerFromItsRow() {
        saveFromTheMixer("Evening walk", 1)
        val (id, category, duration) = stored("Evening walk")
        // One minute is stored as 60_000 ms, and the second spinner entry is stored as category 2.
        assertEquals(2L to 60_000L, category to duration)

        val list = listShowing(id as Long)
        // Tapping the row opens the timed player.
        list.tapRow(list.positionOf(id))
        val nav = main.findNavController(R.id.nav_host_container)
        assertNotNull(waitFor { nav.currentDestination?.id?.takeIf { it == R.id.mixPlayerFragment } })
        assertNotNull(waitFor { mixer.playerState.value?.takeIf { it == PlayerState.PLAYING } })
        // Same sounds as at the start, compared sorted so their order does not matter.
        assertEquals(onboardingSounds.sorted(), mixer.soundIds.value?.sorted())
        val seekbar = main.findViewById<SeekBar>(R.id.seekbar)
        // The seekbar counts seconds here: 60 for the 60_000 ms mix. Its progress moves past 0
        // once the mix is playing.
        assertEquals(60, seekbar.max)
        assertNotNull(waitFor { seekbar.progress.takeIf { it > 0 } })
    }

    @Test
    fun editShowsTheMixAndSavingAChangedOrderKeepsItsName() {
        saveFromTheMixer("Evening walk", 1)
        val id = stored("Evening walk")[0] as Long
        val list = listShowing(id)
        // The row's action button opens the options dialog, found by class name. Its Edit action
        // opens SaveMixDialog for this mix.
        list.rowAt(list.positionOf(id)).findViewById<View>(R.id.actionButton).performClick()
        waitFor { main.allFragments().firstOrNull { it.javaClass.simpleName == "MoreMixOptionsDialog" }?.view }!!
            .findViewById<View>(R.id.actionEdit).performClick()

        val dialog = main.shownView<SaveMixDialog>()
        // ifEmpty { null } makes this wait until the form has been filled from the stored mix.
        assertEquals("Evening walk", waitFor { dialog.findViewById<EditText>(R.id.nameInput).text.toString().ifEmpty { null } })
        assertEquals(1, dialog.findViewById<Spinner>(R.id.categorySpinner).selectedItemPosition)
        assertEquals("1", dialog.findViewById<EditText>(R.id.durationInput).text.toString())
        // A newly saved mix shows order 100 here; it is changed to 5 below.
        assertEquals("100", dialog.findViewById<EditText>(R.id.orderInput).text.toString())
        assertEquals(false to true, dialog.findViewById<CompoundButton>(R.id.proSwitch).isChecked to
            dialog.findViewById<CompoundButton>(R.id.publicSwitch).isChecked)

        dialog.findViewById<EditText>(R.id.orderInput).setText("5")
        dialog.findViewById<View>(R.id.save).performClick()
        dialog.closes()
        // Same id, category, duration and name, with only the order changed to 5, so the edit
        // updated the existing row rather than adding a new one.
        assertEquals(listOf(id, 2L, 60_000L, 5L, "Evening walk"), stored("Evening walk"))
    }
}
