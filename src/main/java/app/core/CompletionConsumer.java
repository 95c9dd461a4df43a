/*
 * Stateless singleton consumer: for an item whose c flag is false, it calls b.a with a and then
 * sets c, so later calls on that item do nothing.
 */
package app.core;

import com.google.android.gms.internal.ads.zzdgl;
import com.google.android.gms.internal.ads.zzdis;

public final class CompletionConsumer implements zzdgl {
    public static final zzdgl INSTANCE = new CompletionConsumer();

    @Override // com.google.android.gms.internal.ads.zzdgl
    public final void zza(Object obj) {
        zzdis item = (zzdis) obj;
        if (item.c) {
            return;
        }
        item.b.a(item.a);
        // Set after the call, so if b.a throws, c stays false.
        item.c = true;
    }
}
