/*
 * Loads AdMob native ads and renders them into views for list positions. loadAd builds an AdLoader
 * whose NativeAdLoadedListener stores each new ad under key -1 of loadedAds, then hands a
 * NativeRetryTask to the AdRequestHost; that task calls requestAd, which issues the actual load.
 * createAdView later picks an ad for a position, inflates a layout chosen by layoutType, applies
 * the NativeStyle colors, binds the ad's assets and returns the view. destroyAds removes the
 * pending task and destroys the last view created.
 */
package net.elrilin.ads.admob;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.lang.ref.WeakReference;

import net.elrilin.ads.share.BaseNativeAdLoader;
import net.elrilin.relax.sounds.R;

import app.core.AdBinding;
import app.core.AdConfig;
import app.core.AdRequestFactory;
import app.core.AdRequestHost;
import app.core.DeferredInitializer;
import app.core.NativeStyle;

class AdMobNativeAdLoader extends BaseNativeAdLoader<NativeAd> {

    public AdLoader adLoader;
    public String layoutType;
    public DeferredInitializer adCache;
    public Runnable retryTask;
    public NativeAdView adView;
    public NativeStyle style;

    public AdMobNativeAdLoader(AdBinding lifecycle, AdConfig config, @NonNull AdRequestHost events) {
        super(lifecycle, config, events);

        // The host given to the constructor must be a DeferredInitializer, or this cast throws
        // ClassCastException.
        adCache = (DeferredInitializer) events;
    }

    @Override
    public void loadAd(AdRequestHost cacheInitializer, WeakReference<Activity> activity, String adUnitId, boolean enabled, NativeStyle style, String layoutType) {
        if (activity == null || activity.get() == null || activity.get().isFinishing()) {
            return;
        }

        this.style = style;
        this.layoutType = layoutType;
        // adUnitId is used as given, and enabled does not change it here. Loaded ads go to
        // NativeAdLoadedListener, while failures reach only the superclass callback.
        adLoader = new AdLoader.Builder(activity.get(), adUnitId)
                .forNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                })
                .build();

        retryTask = new NativeRetryTask(this);
        cacheInitializer.initialize(retryTask);

    }

    @Override
    public void requestAd(int num) {
        // num is not read; each call sends one request with a new AdRequest from AdRequestFactory.
        // adLoader must already have been built by loadAd.
        adLoader.loadAd(AdRequestFactory.create());
    }

    @Override
    public View createAdView(ViewGroup container, int position) {
        // The newest ad sits under key -1 and is pinned to a position the first time that position
        // asks, so a position keeps its ad across calls. For example, with A under -1, position 3
        // gets A; after B arrives under -1, position 3 still gets A and position 5 gets B.
        NativeAd ad;
        if (loadedAds.size() <= 0) {
            ad = loadedAds.get(-1);
            loadedAds.put(position, ad);
        } else {
            ad = loadedAds.get(position);

            if (ad == null) {
                ad = loadedAds.get(-1);
                loadedAds.put(position, ad);
            }
        }
        // With nothing stored for the position or under -1 there is no ad, and null is returned
        // before any inflation.
        if (ad == null) {
            return null;
        }
        int layout = R.layout.ad_admob_native_view;
        // layoutType must be non-null, because switching on a null String throws. Any value other
        // than the three listed keeps ad_admob_native_view.
        switch (layoutType) {
            case "LIST":
                layout = R.layout.ad_admob_native_view_list;
                break;
            case "DEFAULT":
                layout = R.layout.ad_admob_native_view;
                break;
            case "APP_EXIT":
                layout = R.layout.ad_admob_native_banner;
                break;
        }
        LayoutInflater i = LayoutInflater.from(container.getContext());
        View adV = i.inflate(layout, container, false);

        // A color of 0 in the style means "keep the layout's own color", and a null style skips
        // all styling.
        if (style != null) {

            if (style.backgroundColor != 0) {
                adV.findViewById(R.id.ad_view).setBackgroundColor(style.backgroundColor);
            }
            if (style.titleColor != 0) {
                TextView title = adV.findViewById(R.id.native_title);
                if (title != null)
                    title.setTextColor(style.titleColor);
            }
            if (style.bodyColor != 0) {
                TextView body = adV.findViewById(R.id.native_text);
                if (body != null)
                    body.setTextColor(style.bodyColor);
            }

            Button button = adV.findViewById(R.id.native_cta);

            if (style.ctaTextColor != 0) {
                button.setTextColor(style.ctaTextColor);
            }

            if (style.ctaBackgroundColor != 0) {
                // The background is copied through its constant state and mutated, so the color
                // change does not reach other views sharing the same drawable. When there is no
                // constant state, the background is left unchanged.
                if (button.getBackground()
                        .getConstantState() != null) {
                    @NonNull Drawable drawable = button.getBackground()
                            .getConstantState()
                            .newDrawable()
                            .mutate();

                    if (drawable instanceof ShapeDrawable) {
                        ShapeDrawable shapeDrawable = (ShapeDrawable) drawable;
                        shapeDrawable.getPaint()
                                .setColor(style.ctaBackgroundColor);
                        button.setBackground(shapeDrawable);
                    } else if (drawable instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                        gradientDrawable.setColor(style.ctaBackgroundColor);
                        button.setBackground(gradientDrawable);
                    } else if (drawable instanceof ColorDrawable) {
                        ColorDrawable colorDrawable = (ColorDrawable) drawable;
                        colorDrawable.setColor(style.ctaBackgroundColor);
                        button.setBackground(colorDrawable);
                    } else {
                        button.setBackgroundColor(style.ctaBackgroundColor);
                    }
                }
            }

        }

        // Locate the view that will hold the headline, set its text, and call the
        // NativeAdView's setHeadlineView method to register it.


        NativeAdView adView = adV.findViewById(R.id.ad_view);


        MediaView mediaView = adV.findViewById(R.id.native_media_layout);

        // The asset views are registered before setNativeAd below, so the NativeAdView knows which
        // view shows which asset.
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adV.findViewById(R.id.native_title));

        adView.setBodyView(adV.findViewById(R.id.native_text));


        adView.setCallToActionView(adV.findViewById(R.id.native_cta));


        adView.setIconView(adV.findViewById(R.id.native_icon_image));


        adView.setStarRatingView(adV.findViewById(R.id.ad_stars));

        // Both the ad view and the container are hidden here. The ad view is shown again at the
        // end, but this method never makes the container visible.
        adView.setVisibility(View.GONE);

        container.setVisibility(View.GONE);

        // Only the most recently created view is kept in this field, and destroyAds destroys just
        // that one.
        this.adView = adView;

        ((TextView) this.adView.getHeadlineView()).setText(ad.getHeadline());


        ((TextView) this.adView.getBodyView()).setText(ad.getBody());


        ((Button) this.adView.getCallToActionView()).setText(ad.getCallToAction());

        NativeAd.Image icon = ad.getIcon();
        // A missing icon or rating hides its view instead of leaving an empty placeholder.
        if (icon == null) {
            this.adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) this.adView.getIconView()).setImageDrawable(icon.getDrawable());
        }

        if (ad.getStarRating() == null) {
            this.adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) this.adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
        }


        adView.setNativeAd(ad);

        adView.setVisibility(View.VISIBLE);


        return this.adView;
    }

    @Override
    public void destroyAds() {
        // The retry task is always removed; the view is destroyed only if one was created.
        adCache.pendingTasks.remove(retryTask);
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

}
