/*
 * Holds a transport, a callback and a boolean so that one call can run later as a Runnable; that
 * call passes the callback and the flag to the transport's t field.
 */
package app.core;

public class DeferredShutdownTask implements Runnable {
    public final UrlUtils callback;
    public final boolean graceful;
    public final io.grpc.internal.z transport;

    public DeferredShutdownTask(io.grpc.internal.z transport, UrlUtils callback, boolean graceful) {
        this.transport = transport;
        this.callback = callback;
        this.graceful = graceful;
    }

    @Override
    public void run() {
        this.transport.t.c(this.callback, this.graceful);
    }
}
