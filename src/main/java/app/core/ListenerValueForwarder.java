/*
 * Passes a stored zzbdn value to a receiver chosen by kind. Kind 0 casts the receiver to zzevv and
 * calls a; any other kind casts it to zzbgw and calls s4.
 */
package app.core;

import com.google.android.gms.internal.ads.zzbdn;
import com.google.android.gms.internal.ads.zzbgw;
import com.google.android.gms.internal.ads.zzevv;
import com.google.android.gms.internal.ads.zzexb;

public final class ListenerValueForwarder implements ListenerAction, zzexb {
    public final int kind;
    public final zzbdn target;

    public ListenerValueForwarder(zzbdn target, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.target = target;
                break;
            default:
                this.target = target;
                break;
        }
    }

    @Override
    public final void zza(Object receiver) {
        // The receiver's type must match kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                zzbdn target = this.target;
                ((zzevv) receiver).a(target);
                break;
            default:
                zzbdn target2 = this.target;
                ((zzbgw) receiver).s4(target2);
                break;
        }
    }
}
