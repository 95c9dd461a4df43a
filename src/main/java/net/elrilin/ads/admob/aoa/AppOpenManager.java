/*
 * Loads and shows an AdMob app-open ad, tied to the process lifecycle. The constructor registers a
 * process observer. Its onStart records the first start time and hands a fresh DispatchRunnable to
 * adMobInitialization. Its onDestroy drops the ad, clears the showing flag and unregisters that
 * runnable. showAppOpenAd is the entry point: it shows a cached ad when the conditions allow, and
 * otherwise starts a load. LoadCallback and FullScreenCallback are each given the manager itself.
 */
package net.elrilin.ads.admob.aoa;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import net.elrilin.ads.share.delay.DelayType;

import app.core.AdConfig;
import app.core.AdManagerBase;
import app.core.AdRequestHost;
import app.core.DelayConfig;
import app.core.DispatchRunnable;
import app.core.FullScreenCallback;
import app.core.Log2;
import app.core.LoadCallback;

public final class AppOpenManager extends AdManagerBase implements LifecycleObserver {

    public int orientation;
    @NonNull
    public final AdConfig adNetwork;
    public final AdRequestHost adMobInitialization;
    public AdRequest adRequest;
    /**
     * Only the runnable from the most recent onStart is kept, and that is the one onDestroy
     * removes.
     */
    public Runnable scheduledRunnable;

    public AppOpenManager(@NonNull final Application application, @NonNull final DelayConfig initialDelay, @NonNull final AdConfig adNetwork, final AdRequestHost adMobInitialization) {
        super(application);
        this.adNetwork = adNetwork;
        this.adMobInitialization = adMobInitialization;
        adRequest = new AdRequest.Builder().build();
        orientation = AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT;
        // Observes the whole process rather than a single activity, so these callbacks track the
        // app moving between foreground and background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                appOpenAd = null;
                isShowingAd = false;
                adMobInitialization.removeCallback(scheduledRunnable);
            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
                // Remember the first start time so the initial delay can be measured from it
                if (!(initialDelay.equals(DelayConfig.NONE_DELAY_CONFIG))) {
                    // A stored 0 means no first-start time yet. Later starts keep the original
                    // stamp, so the initial delay is measured from the first recorded start.
                    if (preferences.getLong(lastShownKey, 0) == 0) {
                        preferences.edit().putLong(lastShownKey, currentTime()).apply();
                    }
                }
                DispatchRunnable runnable = new DispatchRunnable(AppOpenManager.this);
                scheduledRunnable = runnable;
                adMobInitialization.addCallback(runnable);
            }
        });
        this.initialDelay = initialDelay;
    }

    public static final void showAppOpenAd(final AppOpenManager that) {
        Log2.instance.log("[aoa] isShowingAd " + that.isShowingAd);
        Log2.instance.log("[aoa] isAdAvailable() " + that.isAdAvailable());
        Log2.instance.log("[aoa] isInitialDelayOver() " + that.isInitialDelayOver());
        // All three must hold to show: no ad already on screen, a loaded ad available and the
        // initial delay elapsed.
        if (!that.isShowingAd && that.isAdAvailable() && that.isInitialDelayOver()) {
            final Activity activity = that.activity;
            // Without a current activity nothing is shown and no load is attempted either.
            if (activity == null) return;
            if (that.appOpenAd != null) {
                that.appOpenAd.show(activity);
            }
            if (that.appOpenAd != null) {
                that.appOpenAd.setFullScreenContentCallback(new FullScreenCallback(that));
            }
        } else {
            if (!that.isInitialDelayOver()) {
                Log2.instance.log("The Initial Delay period is not over yet.");
            }
            final DelayType delayPeriodType = that.initialDelay.periodType;
            // With a DAYS delay nothing is loaded until the delay is over. Any other period type
            // preloads during the delay. For example, a non-DAYS delay still running with no ad
            // available starts a load now.
            if (delayPeriodType != DelayType.DAYS || (delayPeriodType == DelayType.DAYS && that.isInitialDelayOver())) {
                if (!that.isAdAvailable()) {
                    that.loadCallback = new LoadCallback(that);
                    // In test mode the hard-coded id is used instead of adNetwork.appOpenAdId.
                    final String adUnitId = that.adNetwork.isTestMode ? "ca-app-pub-3940256099942544/3419835294" : that.adNetwork.appOpenAdId;
                    AppOpenAd.load(that.application, adUnitId, that.adRequest, that.orientation, that.loadCallback);
                    Log2.instance.log("[aoa] A pre-cached Ad was not available, loading one.");
                }
            }
        }
    }

}
