/*
 * Holds one shared zzcuz, created when this class first initializes.
 */
package app.core;

import com.google.android.gms.internal.ads.zzcuz;

public final class ConstantsHolder {

    public static final zzcuz EMPTY_INSTANCE = new zzcuz();
}
