/*
 * Accumulates bytes into a growable array while writing is set, with position marking the end of
 * the filled region.
 */
package app.core;

import java.util.Arrays;

public final class NalUnitBuffer {
    public static final byte[] START_CODE = {0, 0, 1};
    public byte[] buffer;

    public final void appendData(byte[] data, int offset, int extendedLimit) {
        if (writing) {
            int size = extendedLimit - offset;
            byte[] local = buffer;
            int length = local.length;
            int incomingSize = position + size;
            // Grows to twice the needed size: with 128 bytes, position 120 and 20 new bytes, 140
            // are needed, so the copy becomes 280.
            if (length < incomingSize) {
                buffer = Arrays.copyOf(local, incomingSize + incomingSize);
            }
            System.arraycopy(data, offset, buffer, position, size);
            position += size;
        }
    }
    public int position;
    public boolean writing;
    public int zeroCount;


    public NalUnitBuffer() {
        buffer = new byte[128];
    }
}
