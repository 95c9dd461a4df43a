/*
 * Forwards calls to V, with all four arguments, to a on the wrapped measurement service. It
 * reports that service's identity hash as its own id, so two binders around one service give the
 * same id.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzch;
import com.google.android.gms.measurement.internal.zzgw;

public final class EventServiceBinder extends zzch {

    public final zzgw service;

    public EventServiceBinder(zzgw service) {
        this.service = service;
    }

    @Override
    public final int
    zzd() {
        return System.identityHashCode(this.service);
    }

    @Override
    public final void
    V(String arg0, String arg1, Bundle arg2, long arg3) {
        this.service.a(arg0, arg1, arg2, arg3);
    }
}
