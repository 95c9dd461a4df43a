/*
 * Adapts Yandex banner ads to the AdMob custom-event banner interface. requestBannerAd reads
 * blockID, plus optional adWidth and adHeight, from the JSON server parameter. It picks a Yandex
 * size with resolveAdSize, builds a Yandex request with buildAdRequest, then creates and loads a
 * BannerAdView. adEventListener relays that view's events to the AdMob listener stored by
 * requestBannerAd. onDestroy releases the view, and pause and resume do nothing.
 */
package net.elrilin.ads.admob.yandex;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.core.Log2;

import org.json.JSONException;
import org.json.JSONObject;

public class YandexBanner implements CustomEventBanner {
    public String blockId;
    /**
     * Kept as raw strings from the server parameter and parsed only in resolveAdSize.
     */
    public String adWidth;
    public String adHeight;
    public CustomEventBannerListener listener;
    public BannerAdView bannerAdView;

    public final BannerAdEventListener adEventListener = new BannerAdEventListener() {
        @Override
        public void onAdLoaded() {
            // Hands over the view itself so AdMob can place it in its layout.
            listener.onAdLoaded(bannerAdView);
        }

        @Override
        public void onAdFailedToLoad(AdRequestError adRequestError) {
            // Maps Yandex error codes to AdMob error codes
            int errorCode;
            // For example, Yandex code 1 or 5 becomes 0, 2 becomes 1, 3 becomes 2, and any other
            // code becomes 3.
            switch (adRequestError.getCode()) {
                case 1:
                case 5:
                    errorCode = 0;
                    break;
                case 2:
                    errorCode = 1;
                    break;
                case 3:
                    errorCode = 2;
                    break;
                default:
                    errorCode = 3;
            }
            listener.onAdFailedToLoad(new AdError(errorCode, "yandex", ""));
        }

        @Override
        public void onLeftApplication() {
            // One Yandex event is turned into three AdMob callbacks, in this order.
            listener.onAdClicked();
            listener.onAdLeftApplication();
            listener.onAdOpened();
        }

        @Override
        public void onReturnedToApplication() {

        }
    };

    /**
     * Server-supplied adWidth and adHeight win when both parse as integers. A missing or
     * non-numeric value falls back to the AdMob size. Only the height is checked: outside 1..90 it
     * becomes 320x50. For example, "320" and "250" give 320x50 because 250 exceeds 90.
     */
    public final AdSize resolveAdSize(com.google.android.gms.ads.AdSize size) {
        AdSize yandexAdSize;
        try {
            int width = Integer.parseInt(adWidth);
            int height = Integer.parseInt(adHeight);
            yandexAdSize = new AdSize(width, height);
            if (yandexAdSize.getHeight() <= 0 || yandexAdSize.getHeight() > 90) {
                yandexAdSize = AdSize.BANNER_320x50;
            }
        } catch (NumberFormatException e) {
            int width = 0;
            int height = 0;
            // A null AdMob size leaves 0x0, whose zero height then falls back to 320x50.
            if (size != null) {
                width = size.getWidth();
                height = size.getHeight();
            }
            yandexAdSize = new AdSize(width, height);
            if (yandexAdSize.getHeight() <= 0 || yandexAdSize.getHeight() > 90) {
                yandexAdSize = AdSize.BANNER_320x50;
            }
        }
        return yandexAdSize;
    }

    /**
     * The request always carries mediation_network=admob. Location and keywords are copied, as
     * context tags, only when a mediation request is given, with keywords only when non-null.
     */
    public final AdRequest buildAdRequest(MediationAdRequest mediationAdRequest) {
        AdRequest.Builder builder = new AdRequest.Builder();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("mediation_network", "admob");
        builder.setParameters(parameters);
        if (mediationAdRequest != null) {
            builder.setLocation(mediationAdRequest.getLocation());
            Set<String> keywords = mediationAdRequest.getKeywords();
            if (keywords != null) {
                builder.setContextTags(new ArrayList<>(keywords));
            }
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        // The null check and reset make repeated calls, or a call before any request, do nothing.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener, String serverParameter, com.google.android.gms.ads.AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {
        // Stored before the null check, so a null listener is stored too.
        this.listener = customEventBannerListener;
        if (customEventBannerListener == null) {
            Log2.instance.tag("ads");
            Log2.instance.error("customEventBannerListener must not be null");
            return;
        }
        boolean jsonCorrect;
        try {
            // This first parse only validates. Invalid JSON, or a missing or empty blockID,
            // reports error 3 without creating a view.
            jsonCorrect = !TextUtils.isEmpty(new JSONObject(serverParameter).getString("blockID"));
        } catch (JSONException e) {
            jsonCorrect = false;
        }
        if (jsonCorrect) {
            try {
                // Parsed again to read the values. The catch below only runs if this second parse
                // fails.
                JSONObject jsonObject = new JSONObject(serverParameter);
                blockId = jsonObject.getString("blockID");
                adWidth = jsonObject.optString("adWidth");
                adHeight = jsonObject.optString("adHeight");
                com.yandex.mobile.ads.banner.AdSize yandexAdSize = resolveAdSize(adSize);
                AdRequest adRequest = buildAdRequest(mediationAdRequest);
                bannerAdView = new BannerAdView(context);
                bannerAdView.setAdSize(yandexAdSize);
                bannerAdView.setBlockId(blockId);
                // The listener is set before loadAd so that the load result reaches AdMob.
                bannerAdView.setBannerAdEventListener(adEventListener);
                bannerAdView.setGravity(Gravity.CENTER);
                bannerAdView.loadAd(adRequest);
            } catch (JSONException jsonException) {
                listener.onAdFailedToLoad(new AdError(3, "yandex", ""));
            }
        } else {
            listener.onAdFailedToLoad(new AdError(3, "yandex", ""));
        }
    }
}
