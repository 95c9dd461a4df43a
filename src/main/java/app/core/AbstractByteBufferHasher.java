/*
 * Buffers hashed input in a little-endian ByteBuffer and passes it to subclasses one fixed-size
 * chunk at a time. Primitive puts write into the internal buffer and then call processIfFull. Byte
 * arrays and buffers go through absorb, which feeds whole chunks straight from the input when they
 * do not fit. hash() drains full chunks through processBlock and the leftover bytes through
 * processTail before finishHash.
 */
package app.core;

import com.google.common.hash.HashCode;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@CanIgnoreReturnValue
public abstract class AbstractByteBufferHasher extends AbstractHasher {
    public final ByteBuffer buffer;
    public final int bufferSize;
    public final int chunkSize;

    public AbstractByteBufferHasher(int chunkSize) {
        Preconditions2.checkArgument(chunkSize % chunkSize == 0);
        // The buffer holds one chunk plus room for a trailing long.
        this.buffer = ByteBuffer.allocate(chunkSize + 7).order(ByteOrder.LITTLE_ENDIAN);
        this.bufferSize = chunkSize;
        this.chunkSize = chunkSize;
    }

    public abstract HashCode finishHash();

    @Override
    public final Hasher putBytes(byte[] b, int off, int len) {
        return this.absorb(ByteBuffer.wrap(b, off, len).order(ByteOrder.LITTLE_ENDIAN));
    }

    @Override
    public final Hasher putBuffer(ByteBuffer buffer) {
        ByteOrder byteOrder = buffer.order();
        try {
            // The order is set only for the duration of absorb so processBlock reads the caller's
            // bytes little-endian; finally restores the caller's order even if absorb throws.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            this.absorb(buffer);
        } finally {
            buffer.order(byteOrder);
        }
        return this;
    }

    @Override
    public final Hasher putChar(char c) {
        this.buffer.putChar(c);
        this.processIfFull();
        return this;
    }

    @Override
    public final Hasher putInt(int i) {
        this.buffer.putInt(i);
        this.processIfFull();
        return this;
    }

    @Override
    public final Hasher putLong(long v) {
        this.buffer.putLong(v);
        this.processIfFull();
        return this;
    }

    @Override
    public PrimitiveSink putIntSink(int value) {
        this.buffer.putInt(value);
        this.processIfFull();
        return this;
    }

    @Override
    public PrimitiveSink putLongSink(long value) {
        this.buffer.putLong(value);
        this.processIfFull();
        return this;
    }

    public final void processBlocks() {
        this.buffer.flip();
        // The loop ends only because processBlock advances the position by one chunk; compact then
        // moves the leftover bytes to the front and returns the buffer to write mode.
        while (this.buffer.remaining() >= this.chunkSize) {
            this.processBlock(this.buffer);
        }
        this.buffer.compact();
    }

    public final void processIfFull() {
        if (this.buffer.remaining() < 8) {
            this.processBlocks();
        }
    }

    public final Hasher absorb(ByteBuffer buffer) {
        if (buffer.remaining() <= this.buffer.remaining()) {
            this.buffer.put(buffer);
            this.processIfFull();
            return this;
        }
        // Fill up the internal buffer first, then process whole chunks straight from the input.
        int bytesToCopy = this.bufferSize - this.buffer.position();
        for (int i = 0; i < bytesToCopy; i++) {
            this.buffer.put(buffer.get());
        }
        this.processBlocks();
        while (buffer.remaining() >= this.chunkSize) {
            this.processBlock(buffer);
        }
        // Fewer than chunkSize bytes remain here and the internal buffer is empty, so they fit
        // without a size check.
        this.buffer.put(buffer);
        return this;
    }

    @Override
    public final HashCode hash() {
        this.processBlocks();
        // processBlocks leaves the buffer in write mode, so flip exposes the fewer-than-chunkSize
        // leftover bytes for processTail.
        this.buffer.flip();
        if (this.buffer.remaining() > 0) {
            this.processTail(this.buffer);
            this.buffer.position(this.buffer.limit());
        }
        return this.finishHash();
    }

    public abstract void processBlock(ByteBuffer buffer);

    public abstract void processTail(ByteBuffer buffer);
}
