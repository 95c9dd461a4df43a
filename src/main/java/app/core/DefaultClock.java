/*
 * Supplies time readings and handlers from the Android system: getPosition returns elapsed
 * realtime, which keeps counting in deep sleep, getDuration returns uptime, which pauses during
 * deep sleep, and each event handler wraps a new Handler on the given looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

/** {@link Clock2} implementation which delegates to {@link SystemClock}. */
public class DefaultClock implements Clock2 {

  @Override
  public long getPosition() {
    return SystemClock.elapsedRealtime();
  }

  @Override
  public long getDuration() {
    return SystemClock.uptimeMillis();
  }

  @Override
  public EventHandler createEventHandler(Looper looper, @Nullable Handler.Callback callback) {
    return new SystemHandler(new Handler(looper, callback));
  }

  @Override
  public void release() {
    // Nothing to do.
  }
}
