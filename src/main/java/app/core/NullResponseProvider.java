/*
 * A shared zzcxe implementation whose zza_5 returns null rather than a zzbhc.
 */
package app.core;

import com.google.android.gms.internal.ads.zzbhc;
import com.google.android.gms.internal.ads.zzcxe;

public final class NullResponseProvider implements zzcxe {
    public static final zzcxe instance = new NullResponseProvider();

    @Override
    public final zzbhc zza_5() {
        return null;
    }
}
