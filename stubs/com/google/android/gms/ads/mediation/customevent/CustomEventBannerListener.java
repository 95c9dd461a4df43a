/* Stand-in for the Google Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

import com.google.android.gms.ads.AdError;

public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(AdError adError);

    void onAdClicked();

    void onAdOpened();

    void onAdLeftApplication();
}
