/*
 * Static hook that takes an ad format object and leaves it unchanged.
 */
package app.core;

public final class AdFormatHelper {

    // Intentionally does nothing.
    public static void configure(com.yandex.mobile.ads.impl.ma.f format) {
    }
}
