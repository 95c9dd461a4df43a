/*
 * Holds a settings state that starts with a default value provider and a CrashlyticsLogger event
 * callback. It then registers a SourceReadyHandler for itself through the deferred source's
 * whenAvailable.
 */
package app.core;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;
import java.util.List;

public class ObservableSettings {
    public final DeferredSource<DataSourceFactory> source;

    /**
     * volatile so that a replacement written on another thread is seen by readers without locking.
     */
    public volatile EventCallback cache;
    public volatile ValueProvider provider;
    /**
     * Every access must synchronize on this instance, as the GuardedBy annotation requires.
     */
    @GuardedBy("this")
    public final List<SettingsListener> listeners;

    public ObservableSettings(DeferredSource<DataSourceFactory> source) {
        ValueProvider defaultProvider = new DefaultValueProvider();
        EventCallback defaultCache = new CrashlyticsLogger();

        this.source = source;

        provider = defaultProvider;
        listeners = new ArrayList<>();
        cache = defaultCache;

        this.source.whenAvailable(new SourceReadyHandler(this));
    }
}
