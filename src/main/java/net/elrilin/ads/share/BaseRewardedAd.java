/*
 * Base for rewarded ads: the constructor registers itself as a lifecycle observer, keeps the
 * activity reference, stores the config's rewarded unit id as placement, and passes the auto-load
 * flag to onAutoLoad.
 */
package net.elrilin.ads.share;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.core.AdBinding;
import app.core.AdConfig;
import app.core.RewardedVideoListener;

public abstract class BaseRewardedAd implements LifecycleObserver {

    public String placement;
    public final WeakReference<Activity> activityRef;
    public RewardedVideoListener rewardListener;

    public BaseRewardedAd(final AdBinding adBinding, AdConfig config) {
        adBinding.lifecycleOwner.getLifecycle().addObserver(this);
        this.activityRef = adBinding.getActivityRef();

        this.placement = Objects.requireNonNull(config).rewardedAdUnitId;

        // Runs before subclass field initializers.
        onAutoLoad(config.autoLoad);
    }

    public abstract void onAutoLoad(boolean autoLoad) ;
    public abstract void showAd() ;
}
