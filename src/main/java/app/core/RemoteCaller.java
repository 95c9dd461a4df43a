/*
 * Single-method contract turning a zzcbj request into a zzfsm of RetT.
 */
package app.core;

import com.google.android.gms.internal.ads.zzcbj;
import com.google.android.gms.internal.ads.zzfsm;

public interface RemoteCaller<RetT> {
    zzfsm<RetT> call(zzcbj request);
}
