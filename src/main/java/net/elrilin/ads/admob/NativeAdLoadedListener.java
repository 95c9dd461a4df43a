/*
 * Receives each loaded native ad and stores it under key -1 of the loader's loadedAds, replacing
 * the previous one, for createAdView to pick up.
 */
package net.elrilin.ads.admob;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdMobNativeAdLoader adapter;

     public NativeAdLoadedListener(AdMobNativeAdLoader adapter) {
        this.adapter = adapter;
    }

     @Override
     public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        adapter.loadedAds.put(-1, unifiedNativeAd);
    }
}
