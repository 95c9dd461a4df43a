/* Stand-in for the Yandex Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.yandex.mobile.ads.banner;

public final class AdSize {
    public static final AdSize BANNER_320x50 = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
