/*
 * Reports ad failures to a message sender. Calls to a(...) and zzb(...) turn an error code into a
 * zzbcz, looking up a description through zzejc.c when none is given. Calls to k(...) pass in a
 * ready zzbcz. dispatchError wraps every error in a zzeeg and sends it through messageSender.c.
 * The closed flag, set by a and k, stops later a and zzb calls from sending anything.
 */
package app.core;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbcz;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbjl;
import com.google.android.gms.internal.ads.zzchl;
import com.google.android.gms.internal.ads.zzdcl;
import com.google.android.gms.internal.ads.zzeef;
import com.google.android.gms.internal.ads.zzeeg;
import com.google.android.gms.internal.ads.zzejc;

public final class AdErrorReporter implements zzdcl {

    public final zzeef eventHandler;
    public final zzchl messageSender;
    /**
     * Starts false. Only a and k set it to true, and nothing here clears it, so reporting through
     * a and zzb ends for good once it is set.
     */
    public boolean closed;

    public AdErrorReporter(zzejc errorHelper, zzeef zzeefVar, zzchl zzchlVar) {
        this.eventHandler = zzeefVar;
        this.messageSender = zzchlVar;
        this.closed = false;
    }

    @Override // com.google.android.gms.internal.ads.zzdcl
    public final synchronized void a(int errorCode, @Nullable String str) {
        // The check and the set below run inside the synchronized method, so of two racing calls
        // to a, only the first dispatches.
        if (this.closed) {
            return;
        }
        this.closed = true;
        String description = str;
        if (description == null) {
            // A null description is filled from zzejc.c, using the event handler's field a and the
            // error code.
            description = zzejc.c(this.eventHandler.a, errorCode);
        }
        dispatchError(new zzbcz(errorCode, description, "undefined", null, null));
    }

    public final void dispatchError(zzbcz error) {
        // The flag read through zzbet.d.c chooses the first zzeeg argument: 3 when it is true, 1
        // when it is false.
        boolean enabled = ((Boolean) zzbet.d.c.a(zzbjl.m3)).booleanValue();
        int i = 1;
        if (true == enabled) {
            i = 3;
        }
        this.messageSender.c(new zzeeg(i, error));
    }

    @Override // com.google.android.gms.internal.ads.zzdcl
    public final synchronized void k(zzbcz error) {
        // Unlike a, this does not check closed first, so an error passed here is always sent.
        this.closed = true;
        dispatchError(error);
    }

    @Override // com.google.android.gms.internal.ads.zzdcl
    public final synchronized void zza() {
        // Forwards null to the sender's b and leaves closed unchanged.
        this.messageSender.b(null);
    }

    @Override // com.google.android.gms.internal.ads.zzdcl
    public final void zzb(int errorCode) {
        if (this.closed) {
            return;
        }
        // This does not set closed, so repeated calls each dispatch until a or k closes the
        // reporter.
        String description = zzejc.c(this.eventHandler.a, errorCode);
        dispatchError(new zzbcz(errorCode, description, "undefined", null, null));
    }
}
