package app.core;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

/**
 * Implements {@link SeekMap} for constant bitrate streams.
 */
public class ConstantBitrateSeekMap implements SeekMap {

    public final boolean isCbr;
    public final int bitrate;
    public final long dataStart;
    public final long dataSize;
    public final int blockSize;
    public final long dataLength;
    public final long durationUs;

    /**
     * @param inputLength          The length of the stream in bytes, or -1 if the length of the
     *                             stream is unknown.
     * @param firstFramePosition   The file position (byte offset) of the start of the first frame or
     *                             sample data.
     * @param bitrate              The bitrate in bits per second.
     * @param blockSize            The size of each block, in bytes, or -1 for a size of one byte.
     * @param calculateAverageBitrate Whether seeking is allowed even when the input length is
     *                             unknown.
     */
    public ConstantBitrateSeekMap(long inputLength, long firstFramePosition, int bitrate,
                                  int blockSize, boolean calculateAverageBitrate) {
        this.dataSize = inputLength;
        this.dataStart = firstFramePosition;
        // A block size of -1 becomes 1, so positions snap to single bytes.
        this.blockSize = blockSize == -1 ? 1 : blockSize;
        this.bitrate = bitrate;
        this.isCbr = calculateAverageBitrate;

        // An unknown length keeps dataLength at -1 and sets durationUs to Long.MIN_VALUE + 1, the
        // value used for an unknown duration.
        if (inputLength == -1L) {
            dataLength = -1L;
            durationUs = -9223372036854775807L;
        } else {
            dataLength = inputLength - firstFramePosition;
            durationUs = computeDurationUs(inputLength, firstFramePosition, bitrate);
        }
    }

    /**
     * Example: 1,016,000 bytes with a start of 16,000 at 128,000 bps gives 1,000,000 * 8 *
     * 1,000,000 / 128,000 = 62,500,000 us. A zero bitrate throws ArithmeticException, and a
     * position before the start gives 0.
     */
    public static long computeDurationUs(long dataSize, long dataStart, int bitrate) {
        return Math.max(0L, dataSize - dataStart) * 8L * 1000000L / bitrate;
    }

    @Override
    public boolean isSeekable() {
        return dataLength != -1L || isCbr;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // With no length and the flag unset, the only point offered is the data start at time 0.
        if (dataLength == -1L && !isCbr) {
            return new SeekMap.SeekPoints(new SeekPoint(0, dataStart));
        }
        // At 128,000 bps and 1,000,000 us this gives 16,000 bytes. With 418-byte blocks it snaps
        // down to 15,884.
        long position = (bitrate * timeUs) / 8000000L;
        // Constrain to nearest preceding frame offset.
        position = (position / blockSize) * blockSize;
        if (dataLength != -1L) {
            // Keeps the target at or before the start of the last full block.
            position = Math.min(position, dataLength - blockSize);
        }
        position = Math.max(position, 0L) + dataStart;

        long timeUs2 = getTimeUsAt(position);
        SeekPoint seekPoint = new SeekPoint(timeUs2, position);
        // When the snapped time falls before the request and another block fits, a second point
        // one block later is also returned.
        if (dataLength != -1L && timeUs2 < timeUs) {
            if (position + blockSize < dataSize) {
                long secondSeekPosition = position + blockSize;
                return new SeekMap.SeekPoints(
                        seekPoint, new SeekPoint(getTimeUsAt(secondSeekPosition), secondSeekPosition));
            }
        }
        return new SeekMap.SeekPoints(seekPoint);
    }

    /**
     * Returns the approximate time in microseconds to the specified position.
     *
     * @param position The position (byte offset) in the stream, for which an approximate time is
     *                 required.
     * @return The approximate time in microseconds to the specified position.
     */
    public long getTimeUsAt(long position) {
        return computeDurationUs(position, dataStart, bitrate);
    }

}
