/*
 * okio AsyncTimeout bound to one Socket. When the timeout fires, timedOut closes the socket.
 * newTimeoutException reports the expiry as a SocketTimeoutException with the message "timeout",
 * wrapping the given cause when there is one.
 */
package app.core;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends okio.AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public IOException newTimeoutException(IOException cause) {
        SocketTimeoutException ioe = new SocketTimeoutException("timeout");
        if (cause != null) {
            ioe.initCause(cause);
        }
        return ioe;
    }

    @Override
    public void timedOut() {
        try {
            // Close the socket when the timeout fires.
            socket.close();
        } catch (Exception e) {
            // A failed close is only logged at WARNING, so timedOut does not throw for it.
            IoLogging.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e) {
            // An AssertionError that okio.k.d accepts is logged like other failures, and any other
            // AssertionError is rethrown.
            if (okio.k.d(e)) {
                IoLogging.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
            } else {
                throw e;
            }
        }
    }
}
