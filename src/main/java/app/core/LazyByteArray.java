/*
 * Supplies bytes built on demand by the subclass's createBytes and holds them only weakly. The
 * garbage collector may drop them, and the next getBytes call rebuilds them.
 */
package app.core;

import java.lang.ref.WeakReference;

public abstract class LazyByteArray extends ByteSource {
    public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);
    public WeakReference<byte[]> cachedBytes;

    public LazyByteArray(byte[] bytes) {
        super(bytes);
        this.cachedBytes = EMPTY_REF;
    }

    public abstract byte[] createBytes();

    @Override
    public final byte[] getBytes() {
        byte[] bytes;
        // Locking on this instance stops two threads from both building the bytes while the cache
        // is empty.
        synchronized (this) {
            byte[] cached = this.cachedBytes.get();
            if (cached == null) {
                cached = createBytes();
                this.cachedBytes = new WeakReference<>(cached);
            }
            bytes = cached;
        }
        return bytes;
    }
}
