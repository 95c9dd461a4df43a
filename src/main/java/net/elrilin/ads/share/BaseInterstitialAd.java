/*
 * Base for interstitial ads: the constructor registers itself as a lifecycle observer, reads the
 * interstitial unit id and auto-load flag from the config, and asks the subclass to load at once
 * through loadAd. show only counts calls.
 */
package net.elrilin.ads.share;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.core.AdBinding;
import app.core.AdConfig;
import app.core.AdRequestHost;
import app.core.InterstitialAdController;

public abstract class BaseInterstitialAd implements LifecycleObserver, InterstitialAdController {

    public WeakReference<Activity> activityRef;
    public int showCount = 0;

    public BaseInterstitialAd(@NonNull AdRequestHost host, @NonNull AdBinding adBinding, @NonNull AdConfig config) {
        adBinding.lifecycleOwner.getLifecycle().addObserver(this);
        activityRef = adBinding.getActivityRef();

        String adUnitId;
        adUnitId = Objects.requireNonNull(config).interstitialAdUnitId;
        boolean autoLoad = config.autoLoad;

        // Runs inside the constructor with activityRef already set, but before subclass field
        // initializers run.
        loadAd(host, activityRef, adUnitId, autoLoad);
    }

    public abstract void loadAd(@NonNull AdRequestHost host, @NonNull WeakReference<Activity> activityRef,
                                @NonNull String adUnitId, boolean autoLoad);

    @Override
    public void show() {
        // An override that skips super leaves this count unchanged.
        showCount++;
    }
}
