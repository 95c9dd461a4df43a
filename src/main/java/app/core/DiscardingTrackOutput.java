/*
 * Consumes sample data without keeping it. Stream reads land in a reusable 4096-byte scratch
 * buffer that each read overwrites, array input is skipped by moving its position, and format and
 * metadata calls are ignored.
 */
package app.core;

import androidx.annotation.Nullable;

import java.io.EOFException;
import java.io.IOException;

public final class DiscardingTrackOutput implements TrackOutput {
    public final byte[] scratch = new byte[4096];

    @Override
    public void sampleMetadata(long time, int flags, int size, int offset, @Nullable TrackOutput.EncryptionData meta) {
    }

    @Override
    public void format(com.google.android.exoplayer2.n format) {
    }

    @Override
    public void sampleData(ParsableByteArray parsableByteArray, int i) {
        TrackOutputUtil.sampleData(this, parsableByteArray, i);
    }

    @Override
    public int sampleData(com.google.android.exoplayer2.upstream.a input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException {
        // Reads at most 4096 bytes per call; a length of 10000, for example, reads and returns up
        // to 4096, so callers must keep calling until the length is consumed.
        int read = input.read(this.scratch, 0, Math.min(this.scratch.length, length));
        if (read == -1) {
            // End of input is returned as -1 only when the caller allows it; otherwise it raises
            // EOFException.
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        return read;
    }

    @Override
    public void sampleData(ParsableByteArray parsableByteArray, int i, int i2) {
        // Skips i bytes by moving the array's read position forward without copying anything.
        parsableByteArray.setPosition(parsableByteArray.position + i);
    }

    @Override
    public int sampleData(com.google.android.exoplayer2.upstream.a input, int length, boolean allowEndOfInput) {
        try {
            // This overload declares no checked exception, so an IOException from the helper is
            // rethrown unchanged through sneakyThrow.
            return TrackOutputUtil.sampleData(this, input, length, allowEndOfInput);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
