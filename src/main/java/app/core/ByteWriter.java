/*
 * Appends bytes, chars, ints, longs, shorts and strings to a LongList buffer. An isFirst flag is
 * turned on by markFirst and off by clearFirst, and onBegin and onEnd are empty hooks that
 * subclasses can override.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public class ByteWriter {
    public final LongList buffer;
    /**
     * Starts true. In this class only markFirst and clearFirst change it.
     */
    public boolean isFirst;

    public ByteWriter(LongList longList) {
        this.buffer = longList;
        this.isFirst = true;
    }

    public void markFirst() {
        this.isFirst = true;
    }

    public void clearFirst() {
        this.isFirst = false;
    }

    public void writeByte(byte value) {
        this.buffer.append(value);
    }

    public final void writeChar(char value) {
        LongList longList = this.buffer;
        // Room for one more char must exist before the raw array is read, or the write at index
        // size could fall outside it.
        longList.ensureAdditionalCapacity(1);
        char[] chars = (char[]) longList.chars;
        int index = longList.size;
        // Size is advanced by hand because the char goes straight into the array rather than
        // through append.
        longList.size = index + 1;
        chars[index] = value;
    }

    public void writeInt(int value) {
        this.buffer.append(value);
    }

    public void writeLong(long value) {
        this.buffer.append(value);
    }

    public final void writeString(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.buffer.appendString(v);
    }

    public void writeShort(short value) {
        this.buffer.append(value);
    }

    public void onBegin() {
    }

    public void onEnd() {
    }
}
