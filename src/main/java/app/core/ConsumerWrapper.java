/*
 * Adapts one zzbdn value to two consumer roles chosen by kind. Kind 0 hands obj's h field and a
 * ConsumerCallback wrapping the value to zzexc.a. Any other kind passes the value to s4 on obj.
 * Both constructor branches store the value the same way.
 */
package app.core;

import com.google.android.gms.internal.ads.zzbdn;
import com.google.android.gms.internal.ads.zzbgw;
import com.google.android.gms.internal.ads.zzexb;
import com.google.android.gms.internal.ads.zzexc;
import com.google.android.gms.internal.ads.zzezc;

public final class ConsumerWrapper implements AdConsumer, zzexb {
    public final zzbdn value;
    public final int kind;

    public ConsumerWrapper(zzbdn value, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.value = value;
        } else {
            this.value = value;
        }
    }

    @Override
    public final void zza(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    zzexc.a(((zzezc) obj).h, new ConsumerCallback(this.value, 1));
                    break;
                default:
                    ((zzbgw) obj).s4(this.value);
                    break;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable propagates unchanged to the caller
        // of zza.
        throw (T) thrown;
    }
}
