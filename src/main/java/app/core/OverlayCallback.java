/*
 * Callback whose zzg calls B0 with a zzj method reference on one of two targets: on a zzdcj
 * directly for kind 0, or on field c of a zzdsr for kind 1.
 */
package app.core;

import com.google.android.gms.ads.internal.overlay.zzv;
import com.google.android.gms.internal.ads.zzdbc;
import com.google.android.gms.internal.ads.zzdcj;
import com.google.android.gms.internal.ads.zzdsr;

public final class OverlayCallback implements zzv {
    public final int kind;
    public final Object target;

    public OverlayCallback(zzdcj zzdcj) {
        this.target = zzdcj;
        this.kind = 0;
    }

    public OverlayCallback(zzdsr zzdsr) {
        this.target = zzdsr;
        this.kind = 1;
    }

    @Override
    public final void zzg() {
        // kind is set only by the constructors, so each instance always takes the same branch.
        switch (this.kind) {
            case 0:
                ((zzdcj) this.target).B0(zzdbc::zzj);
                return;
            default:
                ((zzdsr) this.target).c.B0(zzdbc::zzj);
                return;
        }
    }
}
