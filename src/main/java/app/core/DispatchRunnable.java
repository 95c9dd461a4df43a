package app.core;


import kotlin.jvm.internal.Intrinsics;


import java.util.Objects;

import net.elrilin.ads.admob.AdMobInterstitialAd;
import net.elrilin.ads.admob.aoa.AppOpenManager;

/**
 * One task type for two targets. The constructor fixes kind: 2 is the interstitial ad, and any
 * other value the app-open manager. Kind 0, the library's lifecycle tracker, is in
 * LifecycleTrackerTask and kind 1, the stars view of the myTarget library, in StarsRatingDrawTask.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 2:
                AdMobInterstitialAd adMobInterstitialAd = (AdMobInterstitialAd) this.target;
                Objects.requireNonNull(adMobInterstitialAd);
                adMobInterstitialAd.loadInterstitial(AdRequestFactory.create(), Boolean.FALSE);
                break;
            default:
                // Reached for kind 3, set by the AppOpenManager constructor.
                AppOpenManager appOpenManager = (AppOpenManager) this.target;
                Intrinsics.checkNotNullParameter(appOpenManager, "this$0");
                AppOpenManager.showAppOpenAd(appOpenManager);
                break;
        }
    }

    public DispatchRunnable(AdMobInterstitialAd adMobInterstitialAd) {
        this.kind = 2;
        this.target = adMobInterstitialAd;
    }

    public DispatchRunnable(AppOpenManager appOpenManager) {
        this.kind = 3;
        this.target = appOpenManager;
    }

}
