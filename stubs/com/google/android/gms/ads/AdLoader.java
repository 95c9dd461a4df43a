/* Stand-in for the Google Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(LoadAdError.NO_FILL));
        }
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
