/* Stand-in for the Yandex Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequestError;

public interface BannerAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onLeftApplication();

    void onReturnedToApplication();
}
