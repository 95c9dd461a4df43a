/*
 * Contract for a releasable byte destination, written either one byte at a time or as a range of
 * an array.
 */
package app.core;

public interface ByteSink {

    int available();

    int capacity();

    void release();

    void write(byte[] src, int offset, int length);

    void writeByte(byte value);
}
