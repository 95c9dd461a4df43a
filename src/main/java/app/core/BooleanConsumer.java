/*
 * Forwards a stored boolean to each object it receives, calling j when kind is 0 and t for every
 * other kind.
 */
package app.core;

import com.google.android.gms.internal.ads.zzdgj;
import com.google.android.gms.internal.ads.zzdgl;

public final class BooleanConsumer implements zzdgl {
    public final int kind;
    public final boolean flag;

    public BooleanConsumer(boolean flag, int i) {
        this.kind = i;
        // Both branches assign the same flag, so kind only changes behaviour when zza dispatches.
        if (i != 1) {
            this.flag = flag;
        } else {
            this.flag = flag;
        }
    }

    @Override
    public final void zza(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = this.flag;
                ((zzdgj) obj).j(z);
                return;
            default:
                boolean z2 = this.flag;
                ((zzdgj) obj).t(z2);
                return;
        }
    }
}
