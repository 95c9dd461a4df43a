/*
 * Listener told about a timeout error, with a long value and its cause.
 */
package app.core;

public interface TimeoutErrorListener extends BaseListener {
    void onTimeoutError(long j, Throwable th);
}
