/*
 * One provider class that builds three different objects from four stored providers, chosen by
 * type. Type 0 builds assetpacks.k from storage, a lazy config, a lazy third provider and app
 * info. Type 1 builds o_2, where the third provider is read eagerly as AppInfo and the fourth is
 * wrapped lazily. Every other type builds splitinstall.i from four eagerly read values.
 */
package app.core;

public final class ProviderFactory implements FactoryProvider {

    public final int type;
    public final FactoryProvider<com.google.android.play.core.assetpacks.e> assetPackStorage;
    public final FactoryProvider<AssetPackConfig> configProvider;
    public final FactoryProvider<com.google.android.play.core.assetpacks.d> assetPackDownloader;
    public final FactoryProvider<AppInfo> appInfoProvider;

    public ProviderFactory(FactoryProvider assetPackStorage,
                           FactoryProvider configProvider,
                           FactoryProvider assetPackDownloader,
                           FactoryProvider appInfoProvider, int type) {
        this.type = type;
        // Every branch stores the four providers the same way, so type only matters later in
        // get().
        switch (type) {
            case 1:
                this.assetPackStorage = assetPackStorage;
                this.configProvider = configProvider;
                this.assetPackDownloader = assetPackDownloader;
                this.appInfoProvider = appInfoProvider;
                break;
            case 2:
                this.assetPackStorage = assetPackStorage;
                this.configProvider = configProvider;
                this.assetPackDownloader = assetPackDownloader;
                this.appInfoProvider = appInfoProvider;
                break;
            default:
                this.assetPackStorage = assetPackStorage;
                this.configProvider = configProvider;
                this.assetPackDownloader = assetPackDownloader;
                this.appInfoProvider = appInfoProvider;
                break;
        }
    }

    @Override
    public final Object get() {
        // Type 2, like any value other than 0 or 1, falls through to the default branch.
        switch (this.type) {
            case 0: {
                Object storage = assetPackStorage.get();
                // These two providers are wrapped rather than read, so their get() is not called
                // while this object is built.
                LazyValue lazyConfig = LazyProviders.lazy(configProvider);
                LazyValue lazyDownloader = LazyProviders.lazy(assetPackDownloader);
                Object appInfo = appInfoProvider.get();
                return new com.google.android.play.core.assetpacks.k(
                        (com.google.android.play.core.assetpacks.e) storage, lazyConfig, lazyDownloader,
                        (AppInfo) appInfo);
            }
            case 1: {
                Object storage = assetPackStorage.get();
                LazyValue lazyConfig = LazyProviders.lazy(configProvider);
                // In this branch the third and fourth providers swap roles compared with type 0:
                // the third is read now and cast to AppInfo, and the fourth is wrapped lazily.
                Object appInfo = assetPackDownloader.get();
                LazyValue lazyDownloader = LazyProviders.lazy(appInfoProvider);
                return new com.google.android.play.core.assetpacks.o_2(
                        (com.google.android.play.core.assetpacks.e) storage, lazyConfig, (AppInfo) appInfo,
                        lazyDownloader);
            }
            default: {
                // All four providers are read immediately and cast to the split-install service,
                // store, listener registry and context types.
                Object service = assetPackStorage.get();
                Object store = configProvider.get();
                Object registry = assetPackDownloader.get();
                Object context = appInfoProvider.get();
                return new com.google.android.play.core.splitinstall.i((SplitInstallService) service,
                        (InstallStore) store, (InstallListenerRegistry) registry, (InstallContext) context);
            }
        }
    }
}
