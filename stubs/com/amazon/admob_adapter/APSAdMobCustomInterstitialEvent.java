/* Stand-in for the Amazon Publisher Services AdMob adapter, which is not served: just the members the app calls. */
package com.amazon.admob_adapter;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class APSAdMobCustomInterstitialEvent {
    public static void setAdMobInterstitial(InterstitialAd interstitialAd) {
    }
}
