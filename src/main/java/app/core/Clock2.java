/*
 * Clock contract giving a position and a duration, creating event handlers on a given looper, and
 * offering a shared default instance in DEFAULT.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

public interface Clock2 {
    public static final Clock2 DEFAULT = new DefaultClock();

    long getPosition();

    long getDuration();

    EventHandler createEventHandler(Looper looper, @Nullable Handler.Callback callback);

    void release();
}
