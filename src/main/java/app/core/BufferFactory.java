/*
 * Clamps the requested size to 4096..1048576 (100 becomes 4096) for a new OkioByteSink.
 */
package app.core;

public class BufferFactory implements ByteSinkFactory {
    @Override // app.core.ByteSinkFactory
    public ByteSink create(int i) {
        int size = Math.min(1048576, Math.max(4096, i));
        return new OkioByteSink(new okio.b(), size);
    }
}
