/*
 * Seek map whose table starts with a single pair that maps time zero to syncPosition.
 * getSeekPoints and getTimeUs get an index from d.d over one list and read the entry at that index
 * from the other list. Both lists must therefore stay the same length and in the same order.
 * dataSize is fixed, while durationUs is mutable.
 */
package app.core;

/**
 * A {@link TimeSeeker} backed by a table of time/position pairs that starts at time zero.
 */
public final class SeekableTimeMap implements TimeSeeker {
    /**
     * Parallel to timesUs: entry i is the byte position for time entry i.
     */
    public final LongList positions;
    public final LongList timesUs;
    public final long dataSize;
    public long durationUs;

    public SeekableTimeMap(long durationUs, long syncPosition, long dataSize) {
        this.durationUs = durationUs;
        this.dataSize = dataSize;

        timesUs = new LongList(1);
        positions = new LongList(1);
        timesUs.add(0L);
        positions.add(syncPosition);
    }

    /**
     * True when timeUs is less than 100,000 µs past the last table time. With only the initial
     * entry, 99,999 gives true and 100,000 gives false.
     */
    public boolean isCloseToEnd(long timeUs) {
        return timeUs - timesUs.get(timesUs.size - 1) < 100_000L;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekTable.SeekPoints getSeekPoints(long timeUs) {
        int index = com.google.android.exoplayer2.util.d.d(timesUs, timeUs, true, true);
        long seekTimeUs = timesUs.get(index);
        SeekPosition seekPoint = new SeekPosition(seekTimeUs, positions.get(index));
        // One point is enough on an exact match or at the last entry, which has no successor.
        // Otherwise the entry at index and the entry after it are returned as a pair.
        if (seekTimeUs == timeUs || index == timesUs.size - 1) {
            return new SeekTable.SeekPoints(seekPoint);
        } else {
            SeekPosition nextSeekPoint =
                    new SeekPosition(timesUs.get(index + 1), positions.get(index + 1));
            return new SeekTable.SeekPoints(seekPoint, nextSeekPoint);
        }
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public long getDataSize() {
        return dataSize;
    }

    @Override
    public long getTimeUs(long position) {
        int index = com.google.android.exoplayer2.util.d.d(positions, position, true, true);
        return timesUs.get(index);
    }
}
