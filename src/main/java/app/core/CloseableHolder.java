/*
 * close assumes this is a ResourceHolder and closes the CloseableResource read from its
 * resourceRef.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;

public abstract class CloseableHolder implements Closeable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        ((CloseableResource) ((ResourceHolder) this).resourceRef.get()).close();
    }
}
