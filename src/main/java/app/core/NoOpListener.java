/*
 * Shares one instance of a zzadw implementation that declares no methods.
 */
package app.core;

import com.google.android.gms.internal.ads.zzadw;

public final class NoOpListener implements zzadw {

    public static final zzadw INSTANCE = new NoOpListener();
}
