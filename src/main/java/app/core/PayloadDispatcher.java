/*
 * Delivers one zzbcz payload to the target passed to zza, and chooses the call by kind. For kind 0
 * the target is cast to zzbfd and F0 is called. For every other kind it is cast to zzccv and R3 is
 * called, so the target's type must match the kind.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbcz;
import com.google.android.gms.internal.ads.zzbfd;
import com.google.android.gms.internal.ads.zzccv;
import com.google.android.gms.internal.ads.zzexb;

public final class PayloadDispatcher implements zzexb {
    @Override
    public final void zza(Object obj) throws RemoteException {
        switch (this.kind   ) {
            case 0:
                ((zzbfd)obj).F0(this.payload);
                break;

            default:
            ((zzccv)obj).R3(this.payload);
        }

    }

    public PayloadDispatcher(final zzbcz payload, int x) {
        this.kind = x;
        if (this.kind != 1) {
            this.payload = payload;
        } else this.payload = payload;
    }

    public final zzbcz payload;
    public final int kind;
}
