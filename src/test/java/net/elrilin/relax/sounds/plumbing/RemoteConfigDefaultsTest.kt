/*
 * Checks that RemoteConfig2 over the Firebase-backed data source gives built-in defaults before
 * any fetch: app-open ads on, community page size 15, rating mode CUSTOM_DIALOG and a 24-hour
 * trial period.
 */
package net.elrilin.relax.sounds.plumbing

import org.robolectric.RuntimeEnvironment
import android.app.Application
import app.core.RemoteConfig2
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import net.elrilin.relax.sounds.data.remoteconfig.RemoteRemoteConfigDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
// A plain Application until the app's own one is in the build.
@Config(application = Application::class)
class RemoteConfigDefaultsTest {

    @Test
    fun gettersGiveTheirDefaultsWhenNothingWasFetched() {
        // Firebase starts from the app's placeholder options, as the app does.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Remote Config is taken from the default FirebaseApp, so that app has to be initialized
        // before this line.
        val config = RemoteConfig2(
            RemoteRemoteConfigDataSource(Dispatchers.Unconfined, FirebaseRemoteConfig.getInstance())
        )
        // Idling runs whatever the setup posted to the main looper before the getters are read.
        ShadowLooper.idleMainLooper()

        assertTrue(config.isAppOpenAdsEnabled())
        assertEquals(15L, config.getCommunityPageSizeLimit())
        assertEquals("CUSTOM_DIALOG", config.getRatingMode())
        assertEquals(24, config.getTrialPeriodHours())
    }
}
