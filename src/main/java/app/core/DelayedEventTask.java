/*
 * Runnable that captures an event's name, origin, timestamp, parameter bundle, three flags and app
 * id at construction. When run, it passes them unchanged, in that order, to p on the stored zzia
 * service. This lets the call be handed to anything that runs Runnables and carried out later.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzia;

public final class DelayedEventTask implements Runnable {
    public final String name;
    public final String origin;
    public final long timestamp;
    public final Bundle params;
    public final boolean isPublic;
    public final boolean isRealtime;
    public final boolean isDefault;
    public final String appId;
    public final zzia service;
    @Override
    public final void run() {
        service.p(name, origin, timestamp, params, isPublic, isRealtime, isDefault, appId);
    }

    public DelayedEventTask(zzia service, String name, String origin, long timestamp, Bundle params, boolean isPublic, boolean isRealtime, boolean isDefault, String appId) {
        this.service = service;
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.params = params;
        this.isPublic = isPublic;
        this.isRealtime = isRealtime;
        this.isDefault = isDefault;
        this.appId = appId;
    }
}
