/*
 * Lists the remote settings the app reads, from ad and trial switches to community, rating and
 * style options. Only fetchConfig suspends; each getter returns at once.
 */
package app.core

/** The app's remote settings; each getter gives its default while no fetched value is held. */
interface RemoteConfig {

    suspend fun fetchConfig()

    fun isPremiumTrialEnabled(): Boolean

    fun isAppOpenAdsEnabled(): Boolean

    fun getCommunityPageSizeLimit(): Long

    fun getSubscriptionScreen(): String?

    fun getTrialPeriodHours(): Int

    fun getPremiumIcon(): Int

    fun getStreamingUrl(): String

    fun getAdBannerSize(): Int

    fun isDarkModeOnboardingEnabled(): Boolean

    fun getPreviewScreenStyleOptions(): String?

    fun getTrialPeriodTimes(): Int

    fun getCommunityUrl(): String

    fun getRatingOpenTimes(): Int

    fun getRatingDaysShow(): Int

    fun getRatingMode(): String

    fun getCommunityOnboardingStyles(): String?

    fun isInterstitialAdEnabled(): Boolean

    fun getCommunitySyncPeriod(): Long

    fun isAppExitAdsEnabled(): Boolean
}

/**
 * An alias, not a new type: code typed as RemoteConfigRepository accepts any RemoteConfig.
 */
typealias RemoteConfigRepository = RemoteConfig
