/*
 * Implements zzanx with nothing in it: a and c both report 0, b and d throw
 * IndexOutOfBoundsException for any index, and e returns -1 for every object.
 */
package app.core;

import com.google.android.gms.internal.ads.zzanv;
import com.google.android.gms.internal.ads.zzanw;
import com.google.android.gms.internal.ads.zzanx;

public final class EmptyTimeline extends zzanx {
    @Override // com.google.android.gms.internal.ads.zzanx
    public final int a() {
        return 0;
    }

    @Override // com.google.android.gms.internal.ads.zzanx
    public final zzanw b(int i, zzanw zzanwVar, boolean z, long j) {
        throw new IndexOutOfBoundsException();
    }

    @Override // com.google.android.gms.internal.ads.zzanx
    public final int c() {
        return 0;
    }

    @Override // com.google.android.gms.internal.ads.zzanx
    public final zzanv d(int i, zzanv zzanvVar, boolean z) {
        throw new IndexOutOfBoundsException();
    }

    @Override // com.google.android.gms.internal.ads.zzanx
    public final int e(Object obj) {
        return -1;
    }
}
