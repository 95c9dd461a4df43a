/*
 * Creates AdMob banner ads and native loaders that share this factory's config and one
 * DeferredInitializer built from the given context.
 */
package net.elrilin.ads.admob;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Objects;

import app.core.AdBinding;
import app.core.AdConfig;
import app.core.AdEventListener;
import app.core.AdFactory;
import app.core.DeferredInitializer;
import app.core.NativeLoader;

public class AdMobFactory implements AdFactory {
    public final AdConfig config;
    public final DeferredInitializer adCache;

    public AdMobFactory(Context context, AdConfig config) {
        this.config = config;

        // A null config makes the constructor throw NullPointerException before adCache is
        // created.
        Objects.requireNonNull(config);

        adCache = new DeferredInitializer(context, false);
    }

    public static void createBannerAd(AdMobFactory factory, AdBinding owner, AdEventListener listener) {
        new AdMobBannerAd(owner, factory.config, listener);
    }


    public NativeLoader createNativeLoader(@NonNull AdBinding owner) {

        // adCache is passed as the loader's AdRequestHost, and the loader casts it back to
        // DeferredInitializer.
        return new AdMobNativeAdLoader(owner, config, adCache);
    }
}
