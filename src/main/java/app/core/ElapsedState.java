/*
 * Holds two FrameTimingTracker instances plus a last time, a count and a started flag; readiness
 * depends only on whether the first tracker is stable.
 */
package app.core;

public final class ElapsedState {
    public FrameTimingTracker first = new FrameTimingTracker();
    public FrameTimingTracker second = new FrameTimingTracker();
    public long lastTime = -9223372036854775807L;
    public int count;
    public boolean started;

    public final boolean isReady() {
        return this.first.isStable();
    }
}
