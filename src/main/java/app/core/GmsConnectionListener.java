/*
 * Connection callbacks for a GMS client: once connected, the value of adapter.a.t() goes to
 * callback.b, while a DeadObjectException or a suspended connection goes to callback.c as an
 * error.
 */
package app.core;

import android.os.Bundle;
import android.os.DeadObjectException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzbrk;
import com.google.android.gms.internal.ads.zzchl;

public final class GmsConnectionListener implements BaseGmsClient.BaseConnectionCallbacks {
    public final zzbrk adapter;
    public final zzchl callback;

    public GmsConnectionListener(zzbrk zzbrk, zzchl zzchl) {
        this.adapter = zzbrk;
        this.callback = zzchl;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        try {
            this.callback.b(this.adapter.a.t());
        } catch (DeadObjectException e) {
            this.callback.c(e);
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        // The message is "onConnectionSuspended: " followed by the cause code i.
        this.callback.c(new RuntimeException(TextConcat.concat(34, "onConnectionSuspended: ", i)));
    }
}
