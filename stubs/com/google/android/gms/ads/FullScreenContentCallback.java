/* Stand-in for the Google Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
