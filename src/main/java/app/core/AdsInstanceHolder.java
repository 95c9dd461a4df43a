/*
 * Holds one shared zzcwi instance, created when this class is first loaded.
 */
package app.core;

import com.google.android.gms.internal.ads.zzcwi;

public final class AdsInstanceHolder {
    public static final zzcwi instance = new zzcwi();
}
