/*
 * Forwards one stored zzbcz value to a receiver whose type is chosen by kind. Kind 0 calls
 * zzdbf.o0, kind 1 calls zzeli.b, and any other kind calls zzbfa.k.
 */
package app.core;

import com.google.android.gms.internal.ads.zzbcz;
import com.google.android.gms.internal.ads.zzbfa;
import com.google.android.gms.internal.ads.zzdbf;
import com.google.android.gms.internal.ads.zzdgl;
import com.google.android.gms.internal.ads.zzeli;
import com.google.android.gms.internal.ads.zzexb;

public final class ListenerPayloadForwarder implements zzdgl, ListenerAction, zzexb {
    public final int kind;
    public final zzbcz target;

    public ListenerPayloadForwarder(zzbcz target, int kind) {
        this.kind = kind;
        // Every branch stores target the same way; kind alone decides the behaviour in zza.
        switch (kind) {
            case 1:
                this.target = target;
                break;
            case 2:
                this.target = target;
                break;
            default:
                this.target = target;
                break;
        }
    }

    @Override
    public final void zza(Object receiver) {
        // The receiver is cast without a check, so a receiver that does not match kind throws
        // ClassCastException.
        switch (kind) {
            case 0:
                zzbcz target = this.target;
                ((zzdbf) receiver).o0(target);
                break;
            case 1:
                zzbcz target2 = this.target;
                ((zzeli) receiver).b(target2);
                break;
            default:
                zzbcz target3 = this.target;
                ((zzbfa) receiver).k(target3);
                break;
        }
    }
}
