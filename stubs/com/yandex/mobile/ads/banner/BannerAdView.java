/* Stand-in for the Yandex Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.RelativeLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public class BannerAdView extends RelativeLayout {
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setBlockId(String blockId) {
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        if (listener != null) {
            post(() -> listener.onAdFailedToLoad(new AdRequestError(AdRequestError.Code.NO_FILL, "No ad to show.")));
        }
    }

    public void destroy() {
        listener = null;
    }
}
