/*
 * A zzcz typed to Double that passes its three constructor arguments on unchanged.
 */
package app.core;

import com.google.android.gms.internal.auth.zzcx;
import com.google.android.gms.internal.auth.zzcz;

public final class DoubleFlag extends zzcz<Double> {
    public DoubleFlag(zzcx zzcx, String str, Double d) {
        super(zzcx, str, d);
    }
}
