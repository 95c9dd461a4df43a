/*
 * Builds and shows a single AdMob banner for an activity. attachActivity creates the AdView,
 * chooses a size from the inherited position value, sets the unit id and forwards load success to
 * the listener. It then adds the view to the container and starts a load. The lifecycle-annotated
 * methods pause, resume or destroy that same adView field, each doing nothing while it is null,
 * and destroy also empties and hides the container.
 */
package net.elrilin.ads.admob;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.amazon.device.ads.DTBAdRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.lang.ref.WeakReference;

import net.elrilin.ads.share.BaseBannerAd;

import app.core.AdBinding;
import app.core.AdConfig;
import app.core.AdEventListener;
import app.core.AdRequestFactory;

class AdMobBannerAd extends BaseBannerAd {
    @Nullable
    public AdView adView;
    @Nullable
    public DTBAdRequest bidRequest;

    public AdMobBannerAd(AdBinding lifecycle, AdConfig config, AdEventListener listener) {
        super(lifecycle, config, listener);
    }

    @Override
    public void attachActivity(@NonNull WeakReference<Activity> activity) {
        // The weak reference may already be cleared or the activity may be finishing. In that case
        // no view is created and adView keeps its previous value.
        if (activity.get() == null || activity.get().isFinishing()) {
            return;
        }

        adView = new AdView(activity.get());
        AdSize adSize;

        Activity activity1 = activity.get();
        // -1 asks for an adaptive banner sized to the screen width
        switch (position) {
            // Positions 0 and 90 share SMART_BANNER, 250 and 280 both give LARGE_BANNER, and any
            // value other than these and -1 gives BANNER.
            case 0:
            case 90:
                adSize = AdSize.SMART_BANNER;
                break;
            case -1:

                // The weak reference is read again here, so it is re-checked; a lost or finishing
                // activity falls back to BANNER.
                if (activity1 == null || activity1.isFinishing()) {
                    adSize = AdSize.BANNER;
                    break;
                }
                Display display = activity1.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // The width is converted to dp and truncated by the cast. For example, 1080 pixels
                // at density 2.75 is 392.7, so a 392 dp wide adaptive banner is requested.
                int adWidth = (int) (widthPixels / density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity1, adWidth);
                break;
            case 250:
                adSize = AdSize.LARGE_BANNER;
                break;
            case 280:
                adSize = AdSize.LARGE_BANNER;
                break;
            default:
                adSize = AdSize.BANNER;
                break;
        }
        adView.setAdSize(adSize);
        // When enabled is true a fixed unit id string is used, and the configured adUnitId is
        // ignored.
        adView.setAdUnitId(enabled ? "ca-app-pub-3940256099942544/6300978111" : adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The listener may be null. Only successful loads are forwarded; the other
                // callbacks do nothing beyond the superclass behaviour.
                if (listener != null) {
                    listener.onAdLoaded(AdMobBannerAd.this);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        final AdView adView = this.adView;

        ViewGroup bannerContainer = container.get();
        // If the container reference has been cleared, the ad still loads but is never attached to
        // any view.
        if (bannerContainer != null) {
            bannerContainer.addView(adView);
            bannerContainer.setVisibility(View.VISIBLE);
        }

        // If the first loadAd call throws, the same call with a fresh request is made once more,
        // and an exception from that second call propagates.
        try {
            adView.loadAd(AdRequestFactory.create());
        } catch (Exception ignored) {
            adView.loadAd(AdRequestFactory.create());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (adView == null) {
            return;
        }
        adView.destroy();
        // removeAllViews also removes any other children the container held, not only this banner.
        ViewGroup bannerContainer = container.get();
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
        }
        adView = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        if (adView == null) {
            return;
        }
        adView.pause();

        // bidRequest is not assigned in this class; when something has set it, pausing also stops
        // it.
        if (bidRequest != null) {
            bidRequest.stop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        if (adView == null) {
            return;
        }
        adView.resume();
    }
}
