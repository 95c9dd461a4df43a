/*
 * Receives the result of an app-open ad load for an AdManagerBase. A loaded ad is stored together
 * with the manager's current time as its load time. A failed load is only logged and leaves the
 * manager's ad as it was.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps a loaded app-open ad and its load time on the manager.
 */
public final class LoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdManagerBase manager;

    public LoadCallback(AdManagerBase manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
        manager.loadTime = manager.currentTime();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log2.instance.log("[aoa] load failed: " + loadAdError.getMessage());
    }
}
