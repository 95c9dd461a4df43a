/*
 * Wraps a zzbcz payload and, when zza is called, forwards it to one of three callback types chosen
 * by the kind fixed at construction.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzayd;
import com.google.android.gms.internal.ads.zzbcz;
import com.google.android.gms.internal.ads.zzbfa;
import com.google.android.gms.internal.ads.zzdbg;
import com.google.android.gms.internal.ads.zzdgl;
import com.google.android.gms.internal.ads.zzexb;

public final class CallbackDispatcher2 implements zzdgl, zzexb {

    public final int kind;
    public final zzbcz payload;

    public CallbackDispatcher2(zzbcz payload, int kind) {
        this.kind = kind;
        // Every branch stores the same payload, so kind has no effect here and only matters in
        // zza.
        switch (kind) {
            case 1:
                this.payload = payload;
                break;
            case 2:
                this.payload = payload;
                break;
            default:
                this.payload = payload;
                break;
        }
    }

    @Override
    public final void zza(Object obj) throws RemoteException {
        // obj must match the kind: kind 0 expects zzdbg and passes payload to E, kind 1 expects
        // zzbfa and passes payload.a to f, and any other kind expects zzayd and passes payload to
        // v; a mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                ((zzdbg) obj).E(payload);
                return;
            case 1:
                ((zzbfa) obj).f(payload.a);
                return;

            default:
                ((zzayd) obj).v(payload);
                return;
        }
    }
}
