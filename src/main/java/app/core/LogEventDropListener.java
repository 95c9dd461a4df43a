/*
 * Callback that reports dropped log events with their count, reason and message, and exposes the
 * event store metrics.
 */
package app.core;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface LogEventDropListener {
    EventStoreMetrics getEventStore();

    void onEventDropped(long count, LogEventDropped.Reason reason, String message);
}
