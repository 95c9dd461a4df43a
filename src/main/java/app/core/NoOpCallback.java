/*
 * Shares one instance of a zzaju implementation that declares no methods.
 */
package app.core;

import com.google.android.gms.internal.ads.zzaju;

public final class NoOpCallback implements zzaju {
    public static final zzaju INSTANCE = new NoOpCallback();
}
