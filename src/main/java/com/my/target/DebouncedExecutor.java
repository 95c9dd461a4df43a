/*
 * Batches runnables into a weakly keyed set and posts one delayed flush task to the main thread
 * when the set goes from empty to non-empty; cancelling the last pending runnable withdraws that
 * post. Both methods lock on the instance, so any thread may call them.
 */
package com.my.target;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.WeakHashMap;

import app.core.FlushTask;

public class DebouncedExecutor {

    @NonNull
    public static final DebouncedExecutor defaultDebouncer = create(1000);

    @NonNull
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final int delayMillis;

    @NonNull
    public final WeakHashMap<Runnable, Boolean> pending = new WeakHashMap<>();

    @NonNull
    public final Runnable flushTask = new FlushTask(this);

    public DebouncedExecutor(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    @NonNull
    public static final DebouncedExecutor create(int delayMillis) {
        return new DebouncedExecutor(delayMillis);
    }

    @AnyThread
    public void cancel(@NonNull Runnable script) {
        synchronized (this) {
            pending.remove(script);
            // Other pending runnables keep the scheduled flush alive.
            if (pending.size() == 0)
                mainHandler.removeCallbacks(flushTask);
        }
    }

    @AnyThread
    public void schedule(@NonNull Runnable task) {
        synchronized (this) {
            int size = pending.size();
            // Only the first task added to an empty set posts the delayed flush
            if (pending.put(task, Boolean.TRUE) == null && size == 0)
                mainHandler.postDelayed(flushTask, delayMillis);
        }
    }
}
