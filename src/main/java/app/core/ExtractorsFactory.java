/*
 * Singleton extractor factory: each call first reads a static field of zzcki and then returns a
 * new two-element array holding a fresh zzara and a zzaqf built with 0.
 */
package app.core;

import com.google.android.gms.internal.ads.zzapo;
import com.google.android.gms.internal.ads.zzapq;
import com.google.android.gms.internal.ads.zzaqf;
import com.google.android.gms.internal.ads.zzara;
import com.google.android.gms.internal.ads.zzcki;

public final class ExtractorsFactory implements zzapq {
    public static final zzapq INSTANCE = new ExtractorsFactory();

    @Override // com.google.android.gms.internal.ads.zzapq
    public final zzapo[] zza() {
        // reading the static field makes sure zzcki is initialized
        int value = zzcki.w;
        return new zzapo[]{new zzara(), new zzaqf(0)};
    }
}
