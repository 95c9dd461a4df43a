/*
 * Holds one zzdic, created when the class initialises, shared by every caller through DEFAULT.
 */
package app.core;

import com.google.android.gms.internal.ads.zzdic;

public final class DefaultInstances {
    public static final zzdic DEFAULT = new zzdic();
}
