package app.core;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/**
 * Base class for readers that extract timed packets from a stream.
 */
public abstract class ContainerExtractor {
    public TrackOutput trackOutput;
    public ExtractorOutput extractorOutput;
    public boolean firstFrameFound;
    public final PacketBuffer scratch = new PacketBuffer();

    public int state;
    public TrackHolder holder;
    public long startTimeUs;
    public int sampleRate;
    public long timeUs;

    public StreamSeeker seeker;
    public long sampleCount;

    public long durationUs;
    public boolean hasTimestamp;


    /** Creates a new instance. */
    public ContainerExtractor() {
        holder = new TrackHolder();
    }

    /** Converts a time in microseconds to a number of samples at {@link #sampleRate}. */
    public long scaleTimestamp(long timestamp) {
        // Multiplies before dividing to keep precision. For example, 44100 Hz and 500000 µs give
        // 22050.
        return (sampleRate * timestamp) / 1000000L;
    }

    public void setDurationUs(long durationUs) {
        this.durationUs = durationUs;
    }

    /** Resets extractor state. */
    public void reset(boolean headerData) {
        // true starts over with a fresh holder, a zero start time and state 0. false keeps the
        // holder and sets state 1.
        if (headerData) {
            holder = new TrackHolder();
            this.startTimeUs = 0;
            state = 0;
        } else {
            state = 1;
        }
        // Both branches reset timeUs to -1 and durationUs to 0.
        this.timeUs = -1;
        durationUs = 0;
    }

    /**
     * Reads header data from a packet.
     *
     * @param output     The packet to read from.
     * @param timeUs     The position associated with the packet.
     * @param extractors The holder that receives the track data.
     * @return {@code false} once the format in {@code extractors} has been set.
     * @throws IOException If reading data fails or the stream is invalid.
     */
    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public abstract boolean readHeader(ParsableByteArray output, long timeUs, TrackHolder extractors) throws IOException;

    /**
     * Reads the timestamp of the given packet.
     */
    public abstract long readTimestamp(ParsableByteArray header);

    /**
     * Format and seeker data set while reading headers.
     */
    public static class TrackHolder {
        public com.google.android.exoplayer2.n format;
        public StreamSeeker output;
    }

    /** {@link StreamSeeker} for streams that cannot be sought. */
    public static final class UnseekableSeeker implements StreamSeeker {

        @Override
        public SeekResult createSeekMap() {
            return new SeekResult.Unseekable(-9223372036854775807L, 0L);
        }

        @Override
        public long read(ExtractorInput input) {
            // Always returns -1 and does not read input.
            return -1;
        }

        @Override
        public void startSeek(long timeUs) {}
    }
}
