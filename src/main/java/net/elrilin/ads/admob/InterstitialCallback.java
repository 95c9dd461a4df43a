package net.elrilin.ads.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.core.AdRequestFactory;
import app.core.Log2;

/**
 * Clears the outer ad once it has been shown, so the same interstitial is never shown twice.
 */
public class InterstitialCallback extends FullScreenContentCallback {
    public final AdMobInterstitialAd outer;
    public final Boolean isTest;

    public InterstitialCallback(AdMobInterstitialAd outer, Boolean isTest) {
        this.outer = outer;
        this.isTest = isTest;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show clears the ad but starts no new load.
        outer.interstitialAd = null;
        Log2.logger.log(String.format("[ads] Interstitial Ad Failed To Load error code: %s", adError.getCode()));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log2.logger.log("[ads] Interstitial Ad  was shown.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        outer.interstitialAd = null;

        // isTest is passed back unchanged, so the reloaded ad keeps the same APS setting.
        outer.loadInterstitial(AdRequestFactory.create(), isTest);
        Log2.logger.log("The ad was dismissed.");
    }
}
