/*
 * Loads banner ads for a placement, either from banner data supplied up front or, when none is
 * given, through the base AdLoader2 loading path. Each load also hands a CallbackTask to a
 * DebouncedExecutor whose delay is the seconds value times 1000, so 30 becomes 30000. Settings
 * come from DefaultSettings, which keeps loading enabled and supplies the factory, selector and
 * policy from SectionsLoader, BannerPolicy and AdPolicy.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.core.CallbackTask;

public final class ListAdLoader extends AdLoader2<BannerAd> {
    @Nullable
    public final List<BannerData> items;

    @NonNull
    public final DebouncedExecutor scheduler;

    @Nullable
    public Runnable updateRunnable;

    public ListAdLoader(@Nullable List<BannerData> items, @NonNull Placement placement, @NonNull AdRequest2.AdRequestCallback callback, int timeoutSeconds) {
        super(new DefaultSettings(), placement, callback);
        this.items = items;
        // Fixed at construction; every later load reuses this executor.
        scheduler = DebouncedExecutor.create(timeoutSeconds*1000);
    }

    @NonNull
    public static AdLoader2<BannerAd> create(@NonNull Placement placement, @NonNull AdRequest2.AdRequestCallback callback, int updateSeconds) {
        return new ListAdLoader(null, placement, callback, updateSeconds);
    }

    @NonNull
    public static AdLoader2<BannerAd> create(@NonNull List<BannerData> items, @NonNull Placement placement, @NonNull AdRequest2.AdRequestCallback callback, int updateSeconds) {
        return new ListAdLoader(items, placement, callback, updateSeconds);
    }

    @NonNull
    public static AdLoader2<BannerAd> create(@NonNull BannerData item, @NonNull Placement placement, @NonNull AdRequest2.AdRequestCallback callback, int updateSeconds) {
        // The single entry is wrapped in a new list, so the loader does not share a list with the
        // caller.
        List<BannerData> list = new ArrayList<>();
        list.add(item);
        return new ListAdLoader(list, placement, callback, updateSeconds);
    }

    @NonNull
    @Override
    public AdLoader2<BannerAd> load(@NonNull AdRequest2 request, @NonNull Context context) {
        if (updateRunnable == null) {
            // Created only on the first load, from that call's request and context; later loads
            // reschedule this same runnable.
            updateRunnable = new CallbackTask(this, request, context);
        }
        scheduler.schedule(updateRunnable);
        return super.load(request, context);
    }

    @Nullable
    @Override
    public Ad performLoad(@NonNull AdRequest2 request, @NonNull Context context) {
        Ad ad;
        if (items != null) {
            AdConfig config = AdConfig.getInstance();
            // Builds the ad from the supplied entries, with null as the second argument, the
            // placement's format and the shared AdConfig instance; the result then goes through
            // processAd.
            ad = processAd(buildAd(items, null, placement.getFormat(), config, request, context), context);
        } else {
            ad = super.performLoad(request, context);
        }
        return ad;
    }

    /**
     * Redeclares LoadCallback's onResult so that the ad and the error are each marked nullable.
     */
    public interface LoadListener extends LoadCallback {
        @Override
        void onResult(@Nullable Ad ad, @Nullable String error);
    }

    public static class DefaultSettings implements ConfigProvider<BannerAd> {
        @Override
        public boolean isEnabled() {
            // Loading through these settings is always enabled.
            return true;
        }

        @NonNull
        @Override
        public AdFactory<BannerAd> getFactory() {
            return SectionsLoader.create();
        }

        @Nullable
        @Override
        public AdSelector<BannerAd> getSelector() {
            return BannerPolicy.create();
        }

        @NonNull
        @Override
        public AdPolicy getPolicy() {
            return AdPolicy.create();
        }
    }
}
