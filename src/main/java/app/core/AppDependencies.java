/*
 * Single accessor contract for app-wide objects such as preferences, repositories, billing,
 * analytics, download tracking, the Application and its holder. Code outside the dependency graph
 * can use it to fetch shared instances from one place.
 */
package app.core;

import android.app.Application;

public interface AppDependencies {
    ContextDefaults getContextDefaults();

    FacebookManager getFacebookManager();

    Preferences2 getPreferences();

    ContextKey getContextKey();

    DataSourceFactory getDataSourceFactory();

    /**
     * Two accessors return the same Disposable2<String> type, so callers must choose by method
     * name and not by type.
     */
    Disposable2<String> getFirstStringDisposable();

    ItemStream getItemStream();

    BillingManager getBillingManager();

    Application getApplication();

    SoundRepository getSoundRepository();

    UserRepository getUserRepository();

    DownloadTracker getDownloadTracker();

    SettingsRepository getSettingsRepository();

    AnalyticsManager getAnalyticsManager();

    Disposable2<String> getSecondStringDisposable();

    ApplicationHolder getApplicationHolder();
}
