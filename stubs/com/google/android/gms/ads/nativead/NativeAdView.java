/* Stand-in for the Google Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View starRatingView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This and setNativeAd keep nothing in this stub, while the SDK's view holds its media view
     * and binds the native ad to itself.
     */
    public void setMediaView(MediaView mediaView) {
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setNativeAd(NativeAd nativeAd) {
    }

    public void destroy() {
    }
}
