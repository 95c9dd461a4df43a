/*
 * Base for native ad loaders: the constructor registers itself as a lifecycle observer. It gathers
 * the activity reference, native unit id, auto-load flag, style and a placement id from the
 * binding and config, then starts loading through the subclass's loadAd. Loaded ads of type T are
 * kept in an int-keyed sparse array, and destroyAds is tied to the destroy event.
 */
package net.elrilin.ads.share;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.core.AdBinding;
import app.core.AdConfig;
import app.core.AdRequestHost;
import app.core.NativeLoader;
import app.core.NativeStyle;

/**
 * Base class for all native ads.
 * It provides basic functionalities needed by native to work.
 *
 * @param <T> class of native ads.
 */
abstract public class BaseNativeAdLoader<T> implements LifecycleObserver, NativeLoader {

    public SparseArray<T> loadedAds = new SparseArray<>();

    public BaseNativeAdLoader(@NonNull AdBinding adBinding, @NonNull AdConfig config,
                              @NonNull AdRequestHost host) {
        adBinding.lifecycleOwner.getLifecycle().addObserver(this);

        WeakReference<Activity> activityRef = adBinding.getActivityRef();
        String adUnitId = Objects.requireNonNull(config).nativeAdUnitId;
        boolean autoLoad = config.autoLoad;
        // A null or empty placement id becomes "DEFAULT", so loadAd always gets a non-empty
        // string.
        String placementId = TextUtils.isEmpty(adBinding.placementId) ? "DEFAULT" :
                adBinding.placementId;
        loadAd(host, activityRef, adUnitId, autoLoad, adBinding.adConfig, placementId);
    }

    public abstract void loadAd(@NonNull AdRequestHost host, @NonNull WeakReference<Activity> activityRef,
                                @NonNull String adUnitId, boolean autoLoad, @NonNull NativeStyle nativeStyle,
                                @NonNull String placementId);

    /**
     * Marked for the observed lifecycle's ON_DESTROY event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public abstract void destroyAds();

}
