/*
 * Groups a zzcfy with two public, mutable timestamps, both starting at -1L.
 */
package app.core;

import com.google.android.gms.internal.ads.zzcfy;

public final class TimingState {

  public final zzcfy session;

  public long firstTimestamp;
  public long lastTimestamp;

  public TimingState(zzcfy element) {
    super();
    session = element;
    firstTimestamp = -1L;
    lastTimestamp = -1L;
  }
}
