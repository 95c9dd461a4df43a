/* Stand-in for the Google Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
