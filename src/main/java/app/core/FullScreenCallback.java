package app.core;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Marks the app-open ad as showing, and drops it once dismissed or failed so the next one loads.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final AdManagerBase manager;

    public FullScreenCallback(AdManagerBase manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        manager.isShowingAd = true;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
    }
}
