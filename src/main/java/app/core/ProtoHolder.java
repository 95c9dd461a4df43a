/*
 * Wraps a zzfpp value in a zzfpn subclass and keeps it in the public final proto field.
 */
package app.core;

import com.google.android.gms.internal.ads.zzfpn;
import com.google.android.gms.internal.ads.zzfpp;

public final class ProtoHolder extends zzfpn {
  public final zzfpp proto;

  public ProtoHolder(zzfpp proto) {
    super();
    this.proto = proto;
  }
}
