package app.core;

import net.elrilin.ads.admob.AdMobInterstitialAd;

/**
 * Loads the next interstitial of an ad when run.
 */
public final class FlushTask implements Runnable {
    public final AdMobInterstitialAd ad;

    public FlushTask(AdMobInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.loadInterstitial(AdRequestFactory.create(), Boolean.FALSE);
    }
}
