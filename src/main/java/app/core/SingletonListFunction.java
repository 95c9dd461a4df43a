/*
 * Stateless function that casts its input to zzdmh and passes it to zzfsd.a. It returns the result
 * as an immutable one-element list, and INSTANCE is the shared instance.
 */
package app.core;

import com.google.android.gms.internal.ads.zzdmh;
import com.google.android.gms.internal.ads.zzfln;
import com.google.android.gms.internal.ads.zzfsd;

import java.util.Collections;

public final class SingletonListFunction implements zzfln {
    @Override
    public final Object apply(Object obj) {
        return Collections.singletonList(zzfsd.a((zzdmh) obj));
    }

    public static final zzfln INSTANCE = new SingletonListFunction();
}
