/*
 * An extractor factory that ignores the uri and map and returns a one-element array holding a new
 * zzpk built with 0; DEFAULT_FACTORY is a shared instance.
 */
package app.core;

import android.net.Uri;

import com.google.android.gms.internal.ads.zznu;
import com.google.android.gms.internal.ads.zzoa;
import com.google.android.gms.internal.ads.zzpk;

import java.util.Map;

public final class SingleExtractorFactory implements zzoa {
    public static final zzoa DEFAULT_FACTORY = new SingleExtractorFactory();

    @Override
    public final zznu[] a(Uri uri, Map map) {
        // reads zzpk's static factory so the class is initialized
        zzoa factory = zzpk.n;
        return new zznu[]{new zzpk(0)};
    }
}
