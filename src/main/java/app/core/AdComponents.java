/*
 * Groups a zzarc request, a v3 callback and a zzapx response with a mutable attempts counter,
 * which starts at 0 and is not changed by anything here.
 */
package app.core;

import com.google.android.gms.internal.ads.zzapx;
import com.google.android.gms.internal.ads.zzarc;

public final class AdComponents {
    public int attempts;
    public final zzarc request;
    public final com.google.android.gms.internal.ads.v3 callback;
    public final zzapx response;

    public AdComponents(zzarc request, com.google.android.gms.internal.ads.v3 callback, zzapx response) {
        this.request = request;
        this.callback = callback;
        this.response = response;
    }
}
