/*
 * Exercises the app's start through the launcher intent and MainActivity with the real graph and
 * manifest. The first test follows the launcher to onboarding, taps start, and checks that a later
 * launch goes straight to the main screen. Other tests walk each bottom tab, check that a stored
 * theme is applied at start along with the receivers' enabled state, and check the analytics
 * logger's Crashlytics handle. endAppProcess resets static state after each test.
 */
package net.elrilin.relax.sounds.start

import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import app.core.AppComponent
import app.core.FirebaseAnalyticsLogger
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.di.MainApplication
import net.elrilin.relax.sounds.domain.alarm.AlarmBroadcastReceiver
import net.elrilin.relax.sounds.service.BootBroadcastReceiver
import net.elrilin.relax.sounds.ui.main.MainActivity
import net.elrilin.relax.sounds.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The app's start from the launcher intent, as README's start command runs it. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun endProcess() = endAppProcess()

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun firstStartShowsOnboardingThenTheMainScreenAndTheNextStartGoesStraightThere() {
        // In a fresh process onboarding is not done yet, so the launcher must route to
        // OnboardingActivity.
        val onboarding = launch()!!
        assertEquals(OnboardingActivity::class.java.name, onboarding.component!!.className)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, onboarding).setup().get()
        activity.findViewById<View>(R.id.btnStart).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(activity)!!.component!!.className)

        // The tap above stored the completion, and preferences persist within the test, so this
        // launch goes to the main screen.
        assertEquals(MainActivity::class.java.name, launch()!!.component!!.className)
    }

    @Test
    fun eachBottomTabOpensItsScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        for (i in 0 until tabs.menu.size()) {
            val id = tabs.menu.getItem(i).itemId
            tabs.selectedItemId = id
            ShadowLooper.idleMainLooper()
            val shown = nav.currentDestination!!
            // A tab passes if its id names the current destination or that destination's parent
            // graph; the tab title is the failure message.
            assertTrue(tabs.menu.getItem(i).title.toString(), shown.id == id || shown.parent?.id == id)
        }
    }

    @Test
    fun storedThemeAppliesAtStartAndTheReceiversAreEnabled() {
        // Stored first, then onCreate runs again, so application startup reads the new theme; the
        // activity is built afterwards.
        SharedPreferenceStorage(app).theme = "dark"
        app.onCreate()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, activity.delegate.localNightMode)
        for (receiver in listOf(BootBroadcastReceiver::class.java, AlarmBroadcastReceiver::class.java)) {
            // Only an explicit ENABLED passes; the default state does not.
            assertTrue(app.packageManager.getComponentEnabledSetting(ComponentName(app, receiver)) ==
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
        }
    }

    @Test
    fun theAnalyticsLoggerReportsToCrashlytics() {
        // The activity is started first so the app is set up before the logger is read.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val logger = (app.generatedComponent() as AppComponent).analyticsLogger.get() as FirebaseAnalyticsLogger
        assertNotNull(logger.crashlytics)
    }
}
