/*
 * Immutable pair of start and end values; NONE is a zero constant.
 */
package app.core;

public final class TimeSpan {

    public static final int NONE =
        0;

    public final long start;
    public final long end;

    public TimeSpan(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
