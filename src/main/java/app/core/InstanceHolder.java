/*
 * Holds one shared zzfcs instance, created when this class is first initialized.
 */
package app.core;

import com.google.android.gms.internal.ads.zzfcs;

public final class InstanceHolder {
    public static final zzfcs instance = new zzfcs();
}
