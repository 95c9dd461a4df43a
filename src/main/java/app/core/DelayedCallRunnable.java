/*
 * Holds a target with a boolean and a long so that a later run() passes both to S. The target is
 * either a zzcjb, called directly, or a zzcjs, whose c field is called. The constructor that was
 * used fixes callType, and callType picks the route and the cast applied to target.
 */
package app.core;

import com.google.android.gms.internal.ads.zzcjb;
import com.google.android.gms.internal.ads.zzcjs;

public final class DelayedCallRunnable implements Runnable {

  // 0: call through a zzcjs, 1: call a zzcjb directly.
  public final int callType;

  public final Object target;

  public final boolean flag;

  public final long time;

  public DelayedCallRunnable(zzcjb internalPlayer, boolean newPlayWhenReady, long offsetMs) {
      super();
      callType = 1;
      target = internalPlayer;
      flag = newPlayWhenReady;
      time = offsetMs;
  }

  public DelayedCallRunnable(zzcjs owner, boolean offset, long duration) {
    super();
    callType = 0;
    target = owner;
    flag = offset;
    time = duration;
  }

  @Override
  public final void run() {
      // Only the zzcjs constructor sets 0, so every other callType takes the default branch and
      // treats target as a zzcjb.
      switch (callType) {
          default:
            zzcjb internalPlayer = (zzcjb) target;
            boolean newPlayWhenReady = flag;
            long offsetMs = time;
            internalPlayer.S(newPlayWhenReady, offsetMs);
            return;
          case 0:
          zzcjs owner = (zzcjs) target;
          boolean offset = flag;
          long duration = time;
          owner.c.S(offset, duration);
      }
  }
}
