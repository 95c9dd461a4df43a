/*
 * Applies a zzbcz payload to the object passed to zza, with kind choosing how. Kind 0 treats the
 * object as zzaxz and calls k with the whole payload. Any other kind treats it as zzccv and calls
 * o with the payload's a field.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaxz;
import com.google.android.gms.internal.ads.zzbcz;
import com.google.android.gms.internal.ads.zzccv;
import com.google.android.gms.internal.ads.zzexb;

public final class ResultCallbackAdapter implements zzexb {
    public final int kind;
    public final zzbcz payload;

    public ResultCallbackAdapter(zzbcz payload, int i) {
        this.kind = i;
        // Both branches store the same payload, so only kind varies.
        if (i != 1) {
            this.payload = payload;
        } else {
            this.payload = payload;
        }
    }

    @Override
    public final void zza(Object obj) throws RemoteException {
        switch (this.kind) {
            case 0:
                ((zzaxz) obj).k(this.payload);
                return;
            default:
                ((zzccv) obj).o(this.payload.a);
                return;
        }
    }
}
