/*
 * Reacts to the ads SDK reporting an earned reward: it logs the reward, then calls
 * onRewardedVideoCompleted on the ad's listener when one is set.
 */
package app.core;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import net.elrilin.ads.admob.AdMobRewardedAd;

/**
 * Hands the reward of a shown rewarded ad to the ad's listener.
 */
public final class RewardedShowCallback implements OnUserEarnedRewardListener {
    public final AdMobRewardedAd ad;

    public RewardedShowCallback(AdMobRewardedAd ad) {
        this.ad = ad;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log2.logger.log("[rad] User earned the reward.");
        // With no listener set, the reward is only logged.
        if (ad.rewardListener != null) {
            ad.rewardListener.onRewardedVideoCompleted();
        }
    }
}
