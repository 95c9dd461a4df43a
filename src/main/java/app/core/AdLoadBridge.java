/*
 * Bridges a session object to two SDK callback interfaces. The session's field b is cast to
 * whichever type each method needs. g forwards the boolean, then a context wrapped in an
 * ObjectWrapper, and reports any failure as zzdkm. zza_5 reads a zzbhc and reports a
 * RemoteException as zzfaw.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbhc;
import com.google.android.gms.internal.ads.zzbxn;
import com.google.android.gms.internal.ads.zzcxe;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdkm;
import com.google.android.gms.internal.ads.zzdkn;
import com.google.android.gms.internal.ads.zzeef;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzfbi;

public final class AdLoadBridge implements zzcxe, zzdkn {
    public final zzeef session;

    public AdLoadBridge(zzeef session, int type) {
        switch (type) {
            case 1:
                this.session = session;
                break;
            default:
                this.session = session;
                break;
        }
    }

    @Override
    public void g(boolean z, Context context, zzdbp params) throws zzdkm {
        try {
            ((zzfbi) this.session.b).b(z);
            zzfbi adapter = (zzfbi) this.session.b;
            try {
                // Any Throwable here, unchecked ones included, is wrapped in zzfaw so that the
                // single outer catch also handles it.
                adapter.a.D3(new ObjectWrapper<>(context));
            } catch (Throwable cause) {
                throw new zzfaw(cause);
            }
        } catch (zzfaw e) {
            // The zzdkm receives the cause inside the zzfaw, not the zzfaw itself, so callers see
            // the underlying error directly.
            throw new zzdkm(e.getCause());
        }
    }

    @Override
    public zzbhc zza_5() throws zzfaw {
        try {
            return ((zzbxn) this.session.b).zzh();
        } catch (RemoteException e2) {
            // The checked RemoteException is rewrapped because the interface method only declares
            // zzfaw.
            throw new zzfaw(e2);
        }
    }
}
