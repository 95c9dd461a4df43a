/*
 * Keeps the app-open ad state that subclasses share. It registers for the lifecycle callbacks of
 * every activity and keeps the latest started or resumed activity, the loaded ad with its load
 * time, and a first-start time in private preferences. isAdAvailable() treats an ad older than
 * four hours as expired. isInitialDelayOver() compares the time elapsed since the first start with
 * the configured delay.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.appopen.AppOpenAd;

import net.elrilin.ads.share.delay.DelayType;

import java.util.Date;

/**
 * Base of the app-open ad manager: follows the current activity, holds the loaded ad (valid four
 * hours) and measures the initial delay from the first start kept in preferences.
 */
public abstract class AdManagerBase implements Application.ActivityLifecycleCallbacks {

    public final Application application;
    public final SharedPreferences preferences;
    public final String lastShownKey = "app_open_first_start";
    @Nullable
    public Activity activity;
    @Nullable
    public AppOpenAd appOpenAd;
    public boolean isShowingAd = false;
    public long loadTime = 0;
    public DelayConfig initialDelay = DelayConfig.NONE_DELAY_CONFIG;
    @Nullable
    public LoadCallback loadCallback;

    public AdManagerBase(@NonNull Application application) {
        this.application = application;
        this.preferences = application.getSharedPreferences("app_open_ads", Context.MODE_PRIVATE);
        // Registering in the constructor means every activity of the application reports here from
        // then on.
        application.registerActivityLifecycleCallbacks(this);
    }

    public long currentTime() {
        return new Date().getTime();
    }

    public boolean isAdAvailable() {
        // Four hours is 14,400,000 ms. The comparison is strict, so an ad loaded at loadTime 0 is
        // no longer available at currentTime 14,400,000.
        return appOpenAd != null && currentTime() - loadTime < 4 * 3600_000L;
    }

    public boolean isInitialDelayOver() {
        // With no stored first start the default is 0, so the elapsed time is the whole epoch time
        // and the delay counts as over.
        long firstStart = preferences.getLong(lastShownKey, 0);
        // Any period type other than days or hours gives a unit of 0, so the check passes whenever
        // the stored start is not in the future. For example, count 2 with DAYS needs 172,800,000
        // ms since the first start.
        long unit = initialDelay.periodType == DelayType.DAYS ? 24 * 3600_000L
                : initialDelay.periodType == DelayType.HOURS ? 3600_000L : 0L;
        return currentTime() - firstStart >= initialDelay.count * unit;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The reference is cleared only when the destroyed activity is the one held. This keeps
        // the current activity when an older one is destroyed.
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
