package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import net.elrilin.ads.admob.AdMobFactory
import net.elrilin.ads.admob.AdMobInterstitialAd
import net.elrilin.ads.admob.AdMobRewardedAd
import net.elrilin.ads.share.BaseRewardedAd
import net.elrilin.relax.sounds.R
import java.lang.ref.WeakReference

/** The name the trial offer injects [AdHelper] under. */
typealias AdManager = AdHelper

/**
 * The app's one entry to ads: builds them through the AdMob factory, and builds none once the
 * user is premium (removeAds(true) / setPremium(true)).
 */
class AdHelper(private val context: Context, private val remoteConfig: RemoteConfigRepository) {

    val config: AdConfig by lazy {
        AdConfig(
            context.getString(R.string.ad_unit_banner),
            context.getString(R.string.ad_unit_interstitial),
            context.getString(R.string.ad_unit_native),
            context.getString(R.string.ad_unit_rewarded),
            context.getString(R.string.ad_unit_app_open),
            true,
            true,
            remoteConfig.getAdBannerSize()
        )
    }

    val factory: AdFactory by lazy { AdMobFactory(context, config) }

    val adFactory: AdFactory
        get() = factory

    val consentConfig: ConsentConfig by lazy {
        ConsentConfig(context.getString(R.string.ad_publisher_id), true, true)
    }

    /** Set once the premium state is known; until then banner work waits on the factory's queue. */
    var isReady = false
        private set

    var isPremium = false
        private set

    fun removeAds(remove: Boolean) {
        isPremium = remove
        isReady = true
        if (remove) {
            // Banners queued before the state was known are dropped.
            (factory as AdMobFactory).adCache.pendingTasks.clear()
        }
    }

    fun setPremium(premium: Boolean) = removeAds(premium)

    /** Puts a banner into the container, or hides the container for premium users. */
    fun attachAd(container: WeakReference<ViewGroup>) {
        val viewGroup = container.get() ?: return
        val activity = viewGroup.context as? ComponentActivity ?: return
        if (isPremium) {
            viewGroup.removeAllViews()
            viewGroup.visibility = View.GONE
            return
        }
        val binding = AdBinding.Builder(activity).apply {
            activityRef = WeakReference(activity)
            viewId = viewGroup.id
        }.build()
        AdMobFactory.createBannerAd(factory as AdMobFactory, binding, AdEventListener { })
    }

    fun createNativeLoader(binding: AdBinding): NativeLoader =
        if (isPremium) NoAdLoader else factory.createNativeLoader(binding)

    fun interstitialAd(binding: AdBinding): InterstitialAdController =
        if (isPremium) InterstitialAdController { }
        else AdMobInterstitialAd(binding, config, (factory as AdMobFactory).adCache)

    /** The rewarded ad for the trial offer; it tells [listener] of its load and reward. */
    fun rewardedAd(binding: AdBinding, listener: RewardedVideoListener): BaseRewardedAd =
        AdMobRewardedAd(binding, config).also { it.rewardListener = listener }

    private object NoAdLoader : NativeLoader {
        override fun requestAd(num: Int) {}

        override fun createAdView(container: ViewGroup, position: Int): View? = null
    }
}
