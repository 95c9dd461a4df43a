/*
 * Forwards zzahu callbacks to the owning b. b(long) sets owner.E once its argument reaches 2000,
 * and zzb() calls owner.h.c(2).
 */
package app.core;

import com.google.android.gms.internal.ads.zzahu;

public final class ProgressListener implements zzahu {

    public final com.google.android.gms.internal.ads.b owner;

    public ProgressListener(com.google.android.gms.internal.ads.b bVar) {
        this.owner = bVar;
    }

    @Override
    public final void b(long j) {
        // Values below 2000 leave owner.E unchanged, and this method never clears it.
        if (j >= 2000) {
            this.owner.E = true;
        }
    }

    @Override
    public final void zzb() {
        this.owner.h.c(2);
    }
}
