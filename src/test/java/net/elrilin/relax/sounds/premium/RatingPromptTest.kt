/*
 * Runs RatingPromptUseCase on real preferences and an unfetched Firebase Remote Config. The result
 * stays Loaded(null) until enough launches are counted and enough days have passed since the first
 * launch. Then it gives the rating mode once.
 */
package net.elrilin.relax.sounds.premium

import org.robolectric.RuntimeEnvironment
import app.core.RatingPromptUseCase
import app.core.RemoteConfig2
import com.google.firebase.FirebaseApp

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.data.remoteconfig.RemoteRemoteConfigDataSource
import app.core.ListState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RatingPromptTest {

    @Test
    fun ratingPromptShowsOnceAfterTheLaunchesAndDaysThatRemoteConfigSets() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val app = FirebaseApp.getApps(context).firstOrNull() ?: FirebaseApp.initializeApp(context)!!
        val remoteConfig = RemoteConfig2(RemoteRemoteConfigDataSource(Dispatchers.Unconfined, FirebaseRemoteConfig.getInstance(app)))
        val preferences = SharedPreferenceStorage(context)
        val useCase = RatingPromptUseCase(preferences, remoteConfig, Dispatchers.Unconfined)

        // Five launches are counted first (remote config's defaults: 5 launches, 5 days).
        repeat(5) { assertEquals(ListState.Loaded(null), useCase(Unit)) }
        assertEquals(5L, preferences.launchCount)
        // Not yet 5 days since the first launch.
        assertEquals(ListState.Loaded(null), useCase(Unit))

        // Moving the first launch back 6 × 24 × 3600 × 1000 = 518,400,000 ms puts it past the
        // five-day mark. The 1000L keeps the product in Long.
        preferences.firstLaunchTime = System.currentTimeMillis() - 6 * 24 * 3600 * 1000L
        assertEquals(ListState.Loaded("CUSTOM_DIALOG"), useCase(Unit))
        // The very next call gives null again, so the prompt does not repeat straight away.
        assertEquals(ListState.Loaded(null), useCase(Unit))
    }
}
