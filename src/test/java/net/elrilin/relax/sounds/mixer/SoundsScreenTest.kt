/*
 * Drives the app through its real views under Robolectric, starting each test as a new user and
 * checking MixerViewModel's soundIds against the onboarding sounds it held at the start. tapSound
 * switches the main bottom navigation to the Sounds graph, pages the category ViewPager2 until
 * some SoundsFragment list holds the wanted title, then taps that row. The tests cover a pro sound
 * and a free sound, the mixer sheet's Add sounds and Clear actions, and a sound whose pack must be
 * downloaded first.
 */
package net.elrilin.relax.sounds.mixer

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.SoundAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.start.allFragments
import net.elrilin.relax.sounds.start.endAppProcess
import net.elrilin.relax.sounds.start.onboardingSounds
import net.elrilin.relax.sounds.start.startAsNewUser
import net.elrilin.relax.sounds.start.tapRow
import net.elrilin.relax.sounds.start.waitFor
import net.elrilin.relax.sounds.ui.main.DownloadModuleDialog
import net.elrilin.relax.sounds.ui.main.MainActivity
import net.elrilin.relax.sounds.ui.main.MainViewModel
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel
import net.elrilin.relax.sounds.ui.sounds.SoundsFragment
import net.elrilin.relax.sounds.ui.sounds.pager.SoundViewPagerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Sounds tab and the mixer sheet as a new user meets them, from the launcher intent. */
@RunWith(RobolectricTestRunner::class)
class SoundsScreenTest {

    /**
     * Runs after every test; JUnit builds a new instance for each test, so the fields below start
     * the activity afresh each time.
     */
    @After
    fun endProcess() = endAppProcess()

    private val main = startAsNewUser()
    /**
     * Scoped to the activity, so any other request with the same owner gets this same instance.
     */
    private val mixer = ViewModelProvider(main)[MixerViewModel::class.java]
    /**
     * Read once, before any tap, so every test compares the mixer against this starting set.
     */
    private val onboardingSounds = mixer.onboardingSounds()

    /** Opens the Sounds tab and taps the sound with [titleKey], paging through the categories. */
    private fun tapSound(titleKey: String) {
        // Setting the selected item switches the activity's navigation to the Sounds graph, which
        // brings up the category pager.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.sounds_graph
        val pager = waitFor {
            main.allFragments().filterIsInstance<SoundViewPagerFragment>().firstOrNull()?.view?.findViewById<ViewPager2>(R.id.viewPager)
        }!!
        // Each poll looks for a loaded category list whose adapter holds titleKey. When none does,
        // it moves the pager one page on, wrapping round, and returns null so waitFor tries again.
        // With 4 pages and page 3 showing, (3 + 1) % 4 gives page 0.
        val list = waitFor {
            main.allFragments().filterIsInstance<SoundsFragment>().mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recycler) }
                .firstOrNull { list -> (list.adapter as SoundAdapter).currentList.any { it.titleKey == titleKey } }
                ?: null.also { pager.adapter?.itemCount?.let { pages -> pager.currentItem = (pager.currentItem + 1) % pages } }
        }!!
        // The list found above holds the title, so the index points at that sound's row.
        list.tapRow((list.adapter as SoundAdapter).currentList.indexOfFirst { it.titleKey == titleKey })
    }

    @Test
    fun afterYesAProSoundOffersTheTrialAndAFreeSoundJoinsTheMixer() {
        val mainViewModel = ViewModelProvider(main)[MainViewModel::class.java]
        // takeIf { it } turns false into null, so this waits until consent is true, not merely
        // answered.
        waitFor { mainViewModel.consentLiveData.value?.takeIf { it } }
        val nav = main.findNavController(R.id.nav_host_container)

        tapSound("theta")
        // The pro sound leads to the trial dialog and leaves the mixer as it was.
        assertNotNull(waitFor { nav.currentDestination?.id?.takeIf { it == R.id.premiumTrialDialog } })
        assertEquals(onboardingSounds, mixer.soundIds.value)

        // Closes the trial dialog so the Sounds tab can be paged again.
        nav.popBackStack()
        tapSound("alpha")
        // The free sound is added, so the mixer holds the onboarding ids plus id 5. The check is
        // polled because the add lands later.
        assertEquals(onboardingSounds + 5L, waitFor { mixer.soundIds.value?.takeIf { 5L in it } })
    }

    @Test
    fun clearEmptiesTheMixerAndAddSoundsOpensTheSoundsEachClosingTheSheet() {
        val sheet = BottomSheetBehavior.from(main.findViewById<View>(R.id.mixer_sheet))
        // The sheet's own menu, separate from the activity's bottom_nav, although both are
        // BottomNavigationViews.
        val mixerMenu = main.findViewById<View>(R.id.mixer_sheet).findViewById<BottomNavigationView>(R.id.bottomNav)
        // the player bar opens the sheet
        fun openSheet() {
            main.binding.playerBar.container.performClick()
            waitFor { sheet.state.takeIf { it == BottomSheetBehavior.STATE_EXPANDED } }
        }

        openSheet()
        // Add sounds must switch the main navigation to the Sounds graph and hide the sheet.
        mixerMenu.selectedItemId = R.id.btnAddSounds
        assertEquals(R.id.sounds_graph, main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)
        assertNotNull(waitFor { sheet.state.takeIf { it == BottomSheetBehavior.STATE_HIDDEN } })

        openSheet()
        // Clear must both empty the mixer and hide the sheet.
        mixerMenu.selectedItemId = R.id.btnClear
        assertNotNull(waitFor { mixer.soundIds.value?.takeIf { it.isEmpty() } })
        assertNotNull(waitFor { sheet.state.takeIf { it == BottomSheetBehavior.STATE_HIDDEN } })
    }

    @Test
    fun aSoundOfAPackNotInstalledOpensTheDownloadWhichShowsPlayCoresAnswerAndCloses() {
        tapSound("cafe")
        // This sound's pack is not installed, so tapping it shows DownloadModuleDialog instead of
        // changing the mixer.
        val dialog = waitFor { main.allFragments().filterIsInstance<DownloadModuleDialog>().firstOrNull() }!!
        val status = dialog.requireView().findViewById<TextView>(R.id.statusText)
        // No Play store here: Play Core answers with its error, which the dialog shows.
        assertNotNull(waitFor { status.text.toString().takeIf { it.contains("error") } })

        dialog.requireView().findViewById<View>(R.id.actionButton).performClick()
        // isAdded.takeIf { !it } is non-null only once the dialog has been removed, so the
        // assertion holds only when it closed.
        assertTrue(waitFor { dialog.isAdded.takeIf { !it } } != null)
        // After the dialog closes, the mixer still holds only the onboarding sounds.
        assertEquals(onboardingSounds, mixer.soundIds.value)
    }
}
