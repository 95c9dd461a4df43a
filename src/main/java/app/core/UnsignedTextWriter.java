/*
 * A ByteWriter that writes each integer type as the decimal text of its unsigned value, by masking
 * to the type's width or, for longs, through UnsignedStrings.ulongToString.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedTextWriter extends ByteWriter {

    public UnsignedTextWriter(LongList sb) {
        super(sb);
        Intrinsics.checkNotNullParameter(sb, "sb");
    }

    @Override
    public void writeByte(byte b) {
        // Masking widens to int first, so byte -1 is written as 255.
        writeString(String.valueOf(b & 255));
    }

    @Override
    public void writeInt(int i) {
        // The long mask widens the value before masking, so int -1 is written as 4294967295 rather
        // than -1.
        writeString(String.valueOf(i & 4294967295L));
    }

    @Override
    public void writeLong(long j) {
        writeString(UnsignedStrings.ulongToString(j));
    }

    @Override
    public void writeShort(short s) {
        writeString(String.valueOf(s & 65535));
    }
}
