/*
 * Accumulates bytes across calls into buffer until a whole zip local file header is present, then
 * hands it out through buildEntry. parseLocalHeader first fills the fixed 30-byte part. It then
 * reads the signature and, when the signature matches, the size, method and length fields, growing
 * buffer to fit. After that it fills up to headerEnd. filled, headerEnd and signature carry
 * progress from one slice to the next, and reset clears them before the next header.
 */
package app.core;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Reads a zip local file header from data that may arrive in several slices.
 */
public final class ZipLocalHeaderReader {

    @Nullable
    public String              name;
    /**
     * Counts bytes copied into buffer for the current header; it never exceeds the target passed
     * to readInto.
     */
    public int                 filled;
    /**
     * Stays -1 until a matching signature has been parsed.
     */
    public int                 nameLength       = -1;
    /**
     * Total header length: 30 until the fixed part is parsed, then 30 plus the name length plus
     * the extra-field length.
     */
    public int                 headerEnd;
    /**
     * -1 means the signature has not been read yet. Once set, it keeps later calls from parsing
     * the fixed part again.
     */
    public long                signature        = -1;
    /**
     * True when the first bytes do not match the local header signature. headerEnd then stays at
     * 30 and no name is decoded.
     */
    public boolean             hasNoHeader;
    public int                 compressionMethod;
    public long                compressedSize;
    /**
     * Starts at 4 KiB and doubles until a long header fits. reset never shrinks it.
     */
    public byte[]              buffer           = new byte[4 << 10];

    public ZipLocalHeaderReader() {
        reset();
    }

    /**
     * While filled is below headerEnd, this returns the bytes so far with true as the fourth
     * argument and keeps the state. Once the header is complete, it returns exactly headerEnd
     * bytes with false and resets for the next header.
     */
    public final ZipEntryInfo buildEntry() {
        final ZipEntryInfo info;
        if (this.filled < headerEnd) {
            info = new ZipEntryInfo(name, compressedSize, compressionMethod, true, hasNoHeader, Arrays.copyOf(buffer, filled));
        } else {
            info = new ZipEntryInfo(name, compressedSize, compressionMethod, false, hasNoHeader, Arrays.copyOf(buffer, headerEnd));
            reset();
        }
        return info;
    }

    /**
     * Copies at most expected minus filled bytes. It returns -1 if the buffer is still short of
     * expected, the count copied if this call completes it, and 0 if expected was already reached.
     * Example: filled 20, expected 30 and available 4 gives -1 with filled at 24. A later call
     * with available 10 then copies 6 and returns 6.
     */
    public final int readInto(int expected, byte[] data, int offset, int available) {
        if (filled < expected) {
            final int read = Math.min(available, expected - filled);
            System.arraycopy(data, offset, buffer, filled, read);
            if ((filled += read) < expected) {
                return -1;
            }
            return read;
        }
        return 0;
    }

    // 若填满了头部标头, 则返回其长度; 否则填充slice, 但返回-1
    public final int parseLocalHeader(byte[] data, int offset, int available) {
        // A local file header will always be at the begin of zip data; its fixed part is 30 bytes
        final int read = readInto(30, data, offset, available);
        if (read == -1) {
            return -1;
        }
        if (signature == -1) {
            signature = com.google.android.play.core.assetpacks.r.c(buffer, 0);
            // local file header signature
            if (signature == 67324752L) {
                hasNoHeader = false;
                compressedSize = com.google.android.play.core.assetpacks.r.c(buffer, 18);
                compressionMethod = com.google.android.play.core.assetpacks.r.e(buffer, 8);
                nameLength = com.google.android.play.core.assetpacks.r.e(buffer, 26);

                // Example: a name length of 8 and an extra length of 4 give headerEnd 30 + 8 + 4 =
                // 42.
                final int length = 30 + nameLength + com.google.android.play.core.assetpacks.r.e(buffer, 28);
                headerEnd = length;
                int capacity = buffer.length;
                if (capacity < length) {
                    // Example: a capacity of 4096 and a length of 5000 give 8192. Arrays.copyOf
                    // keeps the bytes already filled.
                    do capacity <<= 1; while (capacity < length);
                    buffer = Arrays.copyOf(buffer, capacity);
                }
            } else {
                hasNoHeader = true;
            }
        }

        // Continues just past the bytes taken for the fixed part. When the fixed part was
        // completed on an earlier call, read is 0 and this starts at offset.
        final int appending = readInto(headerEnd, data, offset + read, available - read);
        if (appending == -1) {
            return -1;
        }
        // written counts only the bytes consumed from this call's slice, so the caller can advance
        // its offset by that amount. Without a header, appending is 0 and written equals the
        // fixed-part bytes taken.
        final int written = read + appending;

        if (!hasNoHeader && name == null) {
            // Decoded once per header with the platform default charset, from the nameLength bytes
            // that follow the fixed part.
            name = new String(buffer, 30, nameLength);
        }
        return written;
    }

    /**
     * Prepares for a new header. The buffer keeps its size and old contents, which the next fill
     * overwrites from index 0.
     */
    public final void reset() {
        filled = 0;
        nameLength = -1;
        signature = -1;
        hasNoHeader = false;
        headerEnd = 30;
        compressedSize = -1;
        compressionMethod = -1;
        name = null;
    }
}
