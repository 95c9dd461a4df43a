/*
 * Wires a banner loader whose single integer, passed in as duration, becomes the EngineConfig
 * limit. The config hands that limit to BannerParser, which builds the sections, and to
 * DurationParamsProvider, which sends it as a request parameter. Loaded results are not cached,
 * since canCache is false and createCache returns null.
 */
package com.my.target;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BannerEngine extends AdLoader2<BannerSection> {

    /**
     * Narrows LoadCallback to the same onResult signature, where either the result or the reason
     * may be null.
     */
    public interface ResultListener extends LoadCallback {
        @Override
        void onResult(@Nullable Ad result, @Nullable String reason);
    }

    public BannerEngine(Placement placement, int duration, @NonNull AdRequest2.AdRequestCallback callback) {
        super(new EngineConfig(duration), placement, callback);
    }

    @NonNull
    public static AdLoader2<BannerSection> create(@NonNull Placement placement,
                                                  @NonNull AdRequest2.AdRequestCallback callback,
                                                  int duration) {
        return new BannerEngine(placement, duration, callback);
    }

    public static class EngineConfig implements ConfigProvider<BannerSection> {

        public final int limit;

        public EngineConfig(int limit) {
            this.limit = limit;
        }

        @NonNull
        @Override
        public AdFactory<BannerSection> createLoader() {
            return BannerParser.create(limit);
        }

        @NonNull
        @Override
        public ParamsProvider createParser() {
            return DurationParamsProvider.create(limit);
        }

        @Override
        public boolean canCache() {
            return false;
        }

        @Nullable
        @Override
        public AdCache<BannerSection> createCache() {
            return null;
        }
    }
}
