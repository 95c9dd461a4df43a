/* Stand-in for the Yandex Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
