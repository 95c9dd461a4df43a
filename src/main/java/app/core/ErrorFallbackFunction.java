/*
 * Passes the incoming exception with an empty string to zzcgt.zzg, then returns a new zzerg built
 * from null, as one shared stateless function.
 */
package app.core;

import com.google.android.gms.internal.ads.zzcgt;
import com.google.android.gms.internal.ads.zzerg;
import com.google.android.gms.internal.ads.zzfln;

public final class ErrorFallbackFunction implements zzfln {
  public static final zzfln INSTANCE = new ErrorFallbackFunction();

  @Override
  public final Object apply(Object obj) {
    zzcgt.zzg("", (Exception) obj);
    return new zzerg(null);
  }
}
