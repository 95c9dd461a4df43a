package app.core;

/**
 * Unlike Runnable, run may pass checked exceptions on to the caller.
 */
public interface ThrowingRunnable {
    /**
     * Runs code that may throw.
     *
     * @throws Exception if the code throws this exception.
     */
    void run() throws Exception;
}
