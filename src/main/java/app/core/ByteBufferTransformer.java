/*
 * Turns a byte-buffer-backed resource into a byte-array resource, reusing the backing array when
 * it spans the buffer exactly and copying the bytes otherwise.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public class ByteBufferTransformer implements Converter<ByteBufferSource, byte[]> {
    @Nullable
    @Override
    public Resource<byte[]> transform(@NonNull Resource<ByteBufferSource> resource, @NonNull Options options) {
        ByteBuffer asReadOnlyBuffer = resource.get().payload.stream.chunk.getBuffer().asReadOnlyBuffer();
        AtomicReference atomicReference = ByteBufferFactory.cache;
        ByteBufferFactory.ArraySlice arraySlice = (asReadOnlyBuffer.isReadOnly() || !asReadOnlyBuffer.hasArray()) ? null : new ByteBufferFactory.ArraySlice(asReadOnlyBuffer.array(), asReadOnlyBuffer.arrayOffset(), asReadOnlyBuffer.limit());
        // The backing array is reused only when the slice starts at offset 0 and its limit equals
        // the whole array length.
        byte[] array = (arraySlice == null || arraySlice.offset != 0 || arraySlice.limit != arraySlice.array.length) ? null : asReadOnlyBuffer.array();
        if (array == null) {
            // The copy is taken on a second view, so the source buffer's position stays untouched;
            // it reads from index 0 up to limit, e.g. limit 5 gives a 5-byte array.
            ByteBuffer readOnlyCopy = asReadOnlyBuffer.asReadOnlyBuffer();
            array = new byte[readOnlyCopy.limit()];
            ((Buffer) readOnlyCopy).position(0);
            readOnlyCopy.get(array);
        }
        return new ByteArrayResource(array);
    }
}
