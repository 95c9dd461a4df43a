/*
 * Returns its input unchanged after casting it to zzru, so an object of any other type fails with
 * ClassCastException; one shared INSTANCE serves all callers.
 */
package app.core;

import com.google.android.gms.internal.ads.zzfln;
import com.google.android.gms.internal.ads.zzoa;
import com.google.android.gms.internal.ads.zzrp;
import com.google.android.gms.internal.ads.zzru;

public final class ResultMapper implements zzfln {
    public static final zzfln INSTANCE = new ResultMapper();

    @Override
    public final Object apply(Object obj) {
        zzru value = (zzru) obj;
        // Reading the static field makes sure zzrp is initialized.
        zzoa initTrigger = zzrp.v;
        return value;
    }
}
