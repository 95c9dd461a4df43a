/*
 * Runs one delivery attempt for an event context. It first runs a critical section over the event
 * store. Then it either uploads right away when a network is connected, or records a deferred
 * schedule in another critical section. A SynchronizationException reschedules the same context
 * with the attempt number raised by one. The callback runs in every case, including on other
 * exceptions.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class RetryRunnable implements Runnable {

    public final TaskHandler taskHandler;

    public final EventContext eventContext;

    /**
     * The attempt count passed to upload or to the deferred schedule; a sync failure schedules
     * attempt + 1.
     */
    public final int attempt;

    public final Runnable callback;

    public RetryRunnable(TaskHandler taskHandler, EventContext eventContext, int i, Runnable runnable) {
        this.taskHandler = taskHandler;
        this.eventContext = eventContext;
        this.attempt = i;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        TaskHandler taskHandler = this.taskHandler;
        EventContext eventContext = this.eventContext;
        int i = this.attempt;
        Runnable runnable = this.callback;
        Objects.requireNonNull(taskHandler);
        try {
            SyncGuard guard = taskHandler.guard;
            EventStore eventStore = taskHandler.eventStore;
            Objects.requireNonNull(eventStore);
            guard.runCriticalSection(new MultiTypeCallback(eventStore));
            // "connectivity" is the connectivity service name; a null NetworkInfo counts as
            // offline, the same as a disconnected one.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) taskHandler.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                taskHandler.upload(eventContext, i);
            } else {
                // No connectivity: defer the work
                taskHandler.guard.runCriticalSection(new DeferredSchedule(taskHandler, eventContext, i));
            }
        } catch (SynchronizationException e) {
            // Example: attempt 2 failing to synchronise is scheduled again as attempt 3.
            taskHandler.scheduler.schedule(eventContext, i + 1);
        } finally {
            // Runs after success, after the reschedule and even when another exception propagates.
            runnable.run();
        }
    }
}
