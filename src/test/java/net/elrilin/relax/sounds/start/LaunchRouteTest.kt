/*
 * Rebuilds the launcher's decision from the same pieces: OnboardingCompletedUseCase reads
 * SharedPreferenceStorage, and DestinationMapper turns its result into an event holding a
 * LaunchDestination. A plain Application under @Config keeps the app graph from starting. Stored
 * preferences persist within the test, so the route changes after CompleteOnboardingUseCase has
 * run.
 */
package net.elrilin.relax.sounds.start

import android.app.Application
import app.core.ListState
import app.core.OnboardingCompletedUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.domain.onboarding.CompleteOnboardingUseCase
import net.elrilin.relax.sounds.ui.launcher.DestinationMapper
import net.elrilin.relax.sounds.ui.launcher.LaunchDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The launcher's route, built as AppComponent builds it: onboarding on the first start, the main screen once it is done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LaunchRouteTest {

    private val prefs = SharedPreferenceStorage(RuntimeEnvironment.getApplication())

    /**
     * runBlocking waits for the suspending use case; each call makes a new mapper and event, so no
     * call sees an event another call already read.
     */
    private fun route(): LaunchDestination? = runBlocking {
        DestinationMapper().apply(OnboardingCompletedUseCase(prefs, Dispatchers.IO)(Unit)).getContentIfNotHandled()
    }

    @Test
    fun firstStartShowsOnboardingAndLaterStartsTheMainScreen() {
        assertEquals(LaunchDestination.ONBOARDING, route())

        runBlocking { CompleteOnboardingUseCase(prefs, Dispatchers.IO)(Unit) }

        assertEquals(LaunchDestination.MAIN_ACTIVITY, route())
    }

    @Test
    fun failedLookupGoesToTheMainScreen() {
        // An error result from the lookup is mapped to the main screen, as the assertion requires.
        val destination = DestinationMapper().apply(ListState.Error(IllegalStateException())).getContentIfNotHandled()
        assertEquals(LaunchDestination.MAIN_ACTIVITY, destination)
    }
}
