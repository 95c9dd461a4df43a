/*
 * Seek map that converts between playback time and byte position by linear interpolation over two
 * parallel arrays of equal length. getSeekPoints interpolates a byte position for the requested
 * time and wraps it as a single seek point. getTimeUs runs the same interpolation with the arrays
 * swapped. Every instance reports itself seekable and returns -1 as its data end position.
 */
package app.core;

import android.util.Pair;

public final class InterpolatingSeekMap implements SeekMap {
    public final long durationUs;
    public final long[] positionsBytes;
    public final long[] timesUs;

    public InterpolatingSeekMap(long[] positionsBytes, long[] timesUs, long durationUs) {
        this.positionsBytes = positionsBytes;
        this.timesUs = timesUs;
        // A duration equal to -9223372036854775807L is replaced by a value derived from the last
        // time entry, so timesUs must then be non-empty.
        this.durationUs = durationUs == -9223372036854775807L ? com.google.android.exoplayer2.util.d.I(timesUs[timesUs.length - 1]) : durationUs;
    }

    /**
     * With times {0, 1000, 2000}, positions {0, 500, 1500}, timeUs 1500 and a found index of 1,
     * the fraction is 0.5 and the position is 500 + 1000 * 0.5 = 1000.
     */
    public static Pair<Long, Long> interpolate(long timeUs, long[] timesUs, long[] positionsBytes) {
        double d;
        int tableIndex = com.google.android.exoplayer2.util.d.f(timesUs, timeUs, true, true);
        long sampleTimeUs = timesUs[tableIndex];
        long samplePosition = positionsBytes[tableIndex];
        if (tableIndex != timesUs.length - 1) {
            long nextSampleTimeUs = timesUs[tableIndex + 1];
            long nextSamplePosition = positionsBytes[tableIndex + 1];
            // Equal neighbouring times would divide by zero, so the fraction is set to 0 and the
            // entry's own position is used.
            if (nextSampleTimeUs == sampleTimeUs) {
                d = 0.0d;
            } else {
                d = ((double) timeUs - sampleTimeUs) / ((double) (nextSampleTimeUs - sampleTimeUs));
            }
            return Pair.create(Long.valueOf(timeUs), Long.valueOf(samplePosition + ((long) (((double) (nextSamplePosition - samplePosition)) * d))));
        } else {
            // The last entry has no neighbour, so its own time and position are returned instead
            // of the requested time.
            return Pair.create(Long.valueOf(sampleTimeUs), Long.valueOf(samplePosition));
        }
    }

    @Override // app.core.SeekMap
    public boolean isSeekable() {
        return true;
    }

    @Override // app.core.SeekMap
    public SeekResult.SeekPoints getSeekPoints(long timeUs) {
        Pair<Long, Long> timeUsAndPosition = interpolate(com.google.android.exoplayer2.util.d.U(com.google.android.exoplayer2.util.d.j(timeUs, 0, this.durationUs)), this.timesUs, this.positionsBytes);
        return new SeekResult.SeekPoints(new SeekPoint(com.google.android.exoplayer2.util.d.I(((Long) timeUsAndPosition.first).longValue()), ((Long) timeUsAndPosition.second).longValue()));
    }

    @Override // app.core.SeekMap
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override // app.core.SeekMap
    public long getTimeUs(long timeUs) {
        // The arrays are swapped, so the argument is looked up among byte positions and the time
        // is taken from the second element of the result.
        return com.google.android.exoplayer2.util.d.I(((Long) interpolate(timeUs, this.positionsBytes, this.timesUs).second).longValue());
    }

    @Override // app.core.SeekMap
    public long getDataEndPosition() {
        return -1;
    }
}
