/*
 * Holds one eagerly created zzdlg shared through a static field.
 */
package app.core;

import com.google.android.gms.internal.ads.zzdlg;

public final class ProviderHolder {
    public static final zzdlg instance = new zzdlg();
}
