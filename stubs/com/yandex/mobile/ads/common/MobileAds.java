/* Stand-in for the Yandex Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.yandex.mobile.ads.common;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        if (listener != null) {
            listener.onInitializationCompleted();
        }
    }
}
