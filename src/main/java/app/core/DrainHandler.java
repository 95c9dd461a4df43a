/*
 * Callback contract with a drain step and a report of an inner Throwable.
 */
package app.core;

public interface DrainHandler {
    void drain();

    void innerError(Throwable th);
}
