/*
 * Loads and shows an AdMob interstitial. loadAd stores the unit id and hands a task to the
 * AdRequestHost. loadInterstitial requests the ad and, on success, keeps it in interstitialAd with
 * an InterstitialCallback that clears it and loads again after dismissal. show displays the held
 * ad and counts each display, and onDestroy drops the ad and its pending task.
 */
package net.elrilin.ads.admob;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.amazon.admob_adapter.APSAdMobCustomInterstitialEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.ref.WeakReference;

import net.elrilin.ads.share.BaseInterstitialAd;

import app.core.AdBinding;
import app.core.AdConfig;
import app.core.AdRequestHost;
import app.core.DeferredInitializer;
import app.core.DispatchRunnable;
import app.core.FlushTask;
import app.core.Log2;

public class AdMobInterstitialAd extends BaseInterstitialAd {
    public InterstitialAd interstitialAd;
    public final DeferredInitializer adCache;
    public Runnable loadTask;

    public String adUnitId;

    public AdMobInterstitialAd(@NonNull AdBinding lifecycle, @NonNull AdConfig config, DeferredInitializer adCache) {
        super(adCache, lifecycle, config);

        this.adCache = adCache;
    }

    @Override
    public void loadAd(AdRequestHost cacheInitializer, WeakReference<Activity> activity, String adUnitId, boolean enabled) {
        // The unit id is stored before the activity check, so it is set even when the method
        // returns early. enabled swaps in a fixed id string.
        this.adUnitId = enabled ? "ca-app-pub-3940256099942544/1033173712" : adUnitId;

        if (activity == null || activity.get() == null || activity.get().isFinishing()) {
            return;
        }
        try {
            // loadTask is kept so onDestroy can remove it from adCache.pendingTasks. If initialize
            // throws, a FlushTask is passed instead, and a second failure propagates.
            loadTask = new DispatchRunnable(this);
            cacheInitializer.initialize(loadTask);
        } catch (Exception ignored) {
            loadTask = new FlushTask(this);
            cacheInitializer.initialize(loadTask);

        }
    }

    public void loadInterstitial(AdRequest adRequest, final Boolean enabled) {

        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        InterstitialAd.load(activityRef.get(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                Log2.logger.log("[ads] Interstitial Ad has been loaded");
                AdMobInterstitialAd.this.interstitialAd = interstitialAd;
                // enabled is unboxed here, so a null Boolean would throw NullPointerException
                // inside the callback.
                if (enabled) {
                    APSAdMobCustomInterstitialEvent.setAdMobInterstitial(interstitialAd);
                }
                interstitialAd.setFullScreenContentCallback(new InterstitialCallback(AdMobInterstitialAd.this, enabled));
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (interstitialAd != null) {
            // The task is removed only when an ad had loaded; with no ad held, loadTask stays in
            // pendingTasks.
            adCache.pendingTasks.remove(loadTask);
            interstitialAd = null;
        }
    }

    @Override
    public void show() {
        if (interstitialAd != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            interstitialAd.show(activityRef.get());
            // showCount grows only when show was actually called, not when the ad or the activity
            // is missing.
            showCount++;
        }
    }


}
