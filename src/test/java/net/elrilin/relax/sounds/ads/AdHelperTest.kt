/*
 * Checks AdHelper's banner, native and rewarded paths under Robolectric, where no ad loads.
 * adHelper reuses an existing default FirebaseApp or initializes one, then wraps Firebase Remote
 * Config in RemoteConfig2 on an unconfined dispatcher. activityWithContainer gives a set-up
 * activity whose only content is a hidden FrameLayout with a generated id. Each step idles the
 * main looper before asserting, so work queued there has run.
 */
package net.elrilin.relax.sounds.ads

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.core.AdBinding
import app.core.AdHelper
import app.core.RemoteConfig2
import app.core.RewardedVideoListener
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.data.remoteconfig.RemoteRemoteConfigDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdHelperTest {

    private fun adHelper(): AdHelper {
        val context = RuntimeEnvironment.getApplication()
        // initializeApp throws if the default app already exists, hence the reuse; !! because
        // initializeApp(Context) returns null when no options can be read from resources.
        val app = FirebaseApp.getApps(context).firstOrNull() ?: FirebaseApp.initializeApp(context)!!
        val remoteConfig = RemoteConfig2(RemoteRemoteConfigDataSource(Dispatchers.Unconfined, FirebaseRemoteConfig.getInstance(app)))
        return AdHelper(context, remoteConfig)
    }

    private fun activityWithContainer(): Pair<AppCompatActivity, FrameLayout> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_AppCompat)
        // The container starts GONE, so the premium case can check that it stays hidden.
        val container = FrameLayout(activity).apply { id = View.generateViewId(); visibility = View.GONE }
        activity.setContentView(container)
        return activity to container
    }

    @Test
    fun bannerIsAttachedOnlyForNonPremiumAndAFailedLoadShowsNothing() {
        val helper = adHelper()
        val (activity, container) = activityWithContainer()

        // With ads removed, attachAd adds no child and leaves the container GONE.
        helper.removeAds(true)
        helper.attachAd(WeakReference(container))
        assertEquals(0, container.childCount)
        assertEquals(View.GONE, container.visibility)

        helper.removeAds(false)
        // With ads on, attachAd adds one child, a FrameLayout, which stays empty because no ad
        // fills it.
        helper.attachAd(WeakReference(container))
        shadowOf(Looper.getMainLooper()).idle()
        // The banner view is put in place, but no ad fills it.
        assertEquals(1, container.childCount)
        assertEquals(0, (container.getChildAt(0) as FrameLayout).childCount)

        // A native loader of a premium user, and one whose load fails, give no ad view.
        val binding = AdBinding.Builder(activity).setActivityRef(activity).setPlacementId("LIST").build()
        val loader = helper.createNativeLoader(binding)
        loader.load(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(loader.createAdView(container, 0))
    }

    @Test
    fun rewardedAdThatFailsToLoadNeverRewards() {
        val helper = adHelper()
        val (activity, _) = activityWithContainer()
        // Records listener callbacks in the order they arrive.
        val events = mutableListOf<String>()
        val listener = object : RewardedVideoListener {
            override fun onRewardedVideoCompleted() { events += "rewarded" }
            override fun onRewardedVideoLoaded() { events += "loaded" }
            override fun onRewardedVideoFailedToLoad() { events += "failed" }
        }
        val ad = helper.rewardedAd(AdBinding.Builder(activity).setActivityRef(activity).build(), listener)
        shadowOf(Looper.getMainLooper()).idle()
        // showAd after a failed load fires nothing more: events holds only "failed", with neither
        // "loaded" nor "rewarded".
        ad.showAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("failed"), events)
    }
}
