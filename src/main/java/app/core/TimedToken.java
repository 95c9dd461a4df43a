/*
 * Holds an immutable token together with long start and end times, which are stored as given and
 * not checked against each other.
 */
package app.core;

import com.google.android.gms.internal.ads.zzanq;

public final class TimedToken {
   public final zzanq token;
   public final long startTime;
   public final long endTime;

   public TimedToken(zzanq token, long startTime, long endTime) {
      this.token = token;
      this.startTime = startTime;
      this.endTime = endTime;
   }
}
