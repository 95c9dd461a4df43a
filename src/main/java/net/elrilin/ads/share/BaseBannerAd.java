/*
 * Base for banner ads: the constructor registers itself as a lifecycle observer, holds the
 * container view weakly, copies the banner settings from the config, and then passes the activity
 * reference to the subclass.
 */
package net.elrilin.ads.share;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.core.AdBinding;
import app.core.AdConfig;
import app.core.AdEventListener;

public abstract class BaseBannerAd implements LifecycleObserver {

    public WeakReference<ViewGroup> container;

    public AdEventListener listener;

    public boolean enabled;
    public int position;
    public String adUnitId;

    public BaseBannerAd(@NonNull AdBinding binding, @NonNull AdConfig config,
                        @NonNull AdEventListener listener) {
        binding.lifecycleOwner.getLifecycle().addObserver(this);
        container = new WeakReference<>(binding.getViewGroup());
        this.listener = listener;
        // A null config throws NullPointerException here, before enabled and position are read.
        adUnitId = Objects.requireNonNull(config).bannerAdUnitId;
        enabled = config.autoLoad;
        position = config.position;

        // Called last, once every field above is set, but before any subclass field initializers
        // run.
        attachActivity(binding.getActivityRef());
    }

    public abstract void attachActivity(@NonNull WeakReference<Activity> activityRef);
}
