/*
 * Loads and shows one AdMob rewarded ad at a time. onAutoLoad checks the activity, optionally
 * swaps in a fixed placement and calls loadRewardedAd. loadRewardedAd stores the loaded ad in
 * rewardedAd and tells rewardListener about success or failure. showAd attaches a full-screen
 * callback and shows the held ad; dismissal clears it and starts the next load, so a new ad is
 * fetched after each viewing.
 */
package net.elrilin.ads.admob;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import net.elrilin.ads.share.BaseRewardedAd;

import app.core.AdBinding;
import app.core.AdConfig;
import app.core.Log2;
import app.core.RewardedShowCallback;

public class AdMobRewardedAd extends BaseRewardedAd {

    public RewardedAd rewardedAd;


    public AdMobRewardedAd(AdBinding lifecycle, AdConfig config) {
        super(lifecycle, config);

    }

    @Override
    public void onAutoLoad(boolean enabled) {

        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        if (enabled) {
            // placement is overwritten with a fixed id string only when enabled is true; otherwise
            // the inherited placement is used unchanged.
            placement = "ca-app-pub-3940256099942544/5224354917";
        }
        loadRewardedAd();

    }


    public final void loadRewardedAd() {
        // A held ad blocks new loads, so repeated calls do not stack requests. The field is
        // cleared by load failure, show failure and dismissal.
        if (rewardedAd != null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        // activityRef itself is not null-checked here. Callers reach this only after onAutoLoad,
        // or the showAd path that shows the ad, has checked it.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        RewardedAd.load(activityRef.get(), placement, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        String error = loadAdError.getMessage();

                        Log2.logger.log(error);
                        rewardedAd = null;

                        if (rewardListener != null) {
                            rewardListener.onRewardedVideoFailedToLoad();
                        }
                    }


                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                        if (rewardListener != null) {
                            rewardListener.onRewardedVideoLoaded();
                        }
                    }


                });
    }

    @Override
    public void showAd() {
        if (rewardedAd == null) {
            Log2.logger.log("The rewarded ad wasn't ready yet.");
            return;
        }

        // The callback is attached before the activity check, so it is already in place even when
        // this call returns without showing.
        rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log2.logger.log("onAdShowedFullScreenContent");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log2.logger.log(String.format("onAdFailedToShowFullScreenContent error code: %s", adError.getCode()));

                        // Don't forget to set the ad reference to null so you
                        // don't show the ad a second time.
                        rewardedAd = null;

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Don't forget to set the ad reference to null so you
                        // don't show the ad a second time.
                        rewardedAd = null;
                        Log2.logger.log("onAdDismissedFullScreenContent");
                        // Preload the next rewarded ad.
                        loadRewardedAd();
                    }
                });

        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        rewardedAd.show(
                activityRef.get(),
                new RewardedShowCallback(this));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The ad is dropped only when the activity is finishing. A destroy without finishing, as
        // on a configuration change, keeps it for reuse.
        if (rewardedAd != null && activityRef != null
                && activityRef.get() != null && activityRef.get().isFinishing()) {
            rewardedAd = null;
        }
    }

}
