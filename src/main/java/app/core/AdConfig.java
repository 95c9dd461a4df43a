/*
 * Holds the ad unit id for each ad format, two flags and a position value, all public and set
 * through the constructor. AdHelper fills both flags with true and takes position from the remote
 * config's banner size.
 */
package app.core;

/**
 * Ad unit ids and settings shared by every ad the factory builds.
 */
public class AdConfig {
    public String bannerAdUnitId;
    public String interstitialAdUnitId;
    public String nativeAdUnitId;
    public String rewardedAdUnitId;
    public String appOpenAdId;
    public boolean autoLoad;
    public boolean isTestMode;
    public int position;

    public AdConfig(String bannerAdUnitId, String interstitialAdUnitId, String nativeAdUnitId,
                    String rewardedAdUnitId, String appOpenAdId, boolean autoLoad, boolean isTestMode,
                    int position) {
        this.bannerAdUnitId = bannerAdUnitId;
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.nativeAdUnitId = nativeAdUnitId;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.appOpenAdId = appOpenAdId;
        this.autoLoad = autoLoad;
        this.isTestMode = isTestMode;
        this.position = position;
    }
}
