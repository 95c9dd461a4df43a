/* Stand-in for the Google Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            post(() -> adListener.onAdFailedToLoad(LoadAdError.NO_FILL));
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }
}
