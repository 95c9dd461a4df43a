package app.core;

/** A {@link MediaClock} whose position advances in real time based on an initial position. */
public final class StandaloneMediaClock implements MediaClock {

    public final Clock2 clock;

    public boolean started;
    /**
     * baseUs is the position at the moment baseElapsedMs was read from clock, and the current
     * position is worked out from this pair.
     */
    public long baseUs;
    public long baseElapsedMs;
    public com.google.android.exoplayer2.w playbackParameters;

    /**
     * Creates a new standalone media clock using the given {@link Clock2} implementation.
     *
     * @param clock The clock to measure the elapsed real time.
     */
    public StandaloneMediaClock(Clock2 clock) {
        this.clock = clock;
        playbackParameters = com.google.android.exoplayer2.w.d_3;
    }

    /**
     * Starts the clock. Does nothing if the clock is already started.
     */
    public void start() {
        // A second call to start keeps the first base time, so the position does not jump.
        if (!started) {
            baseElapsedMs = clock.getPosition();
            started = true;
        }
    }


    /**
     * Sets the clock's current position.
     * @param positions The position to set.
     */
    public void resetPosition(long positions) {
        baseUs = positions;
        // The elapsed base is refreshed only while started. When not started, start() takes it
        // later.
        if (started) {
            baseElapsedMs = clock.getPosition();
        }
    }

    @Override
    public void setPlaybackParameters(com.google.android.exoplayer2.w playbackParams) {
        if (started) {
            // Store the current position as the new base, in case the playback speed changes later.
            resetPosition(getPositionUs());
        }
        playbackParameters = playbackParams;
    }

    @Override
    public com.google.android.exoplayer2.w getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public long getPositionUs() {
        // While not started the position stays at baseUs. While started, the real time elapsed
        // since baseElapsedMs is added, scaled by the playback parameters.
        long positionUs = baseUs;
        if (started) {
            long elapsedSinceBaseMs = clock.getPosition() - baseElapsedMs;
            com.google.android.exoplayer2.w playbackParameters = this.playbackParameters;
            if (playbackParameters.a_4 == 1.0F) {
                positionUs += com.google.android.exoplayer2.util.d.I(elapsedSinceBaseMs);
            } else {
                positionUs += elapsedSinceBaseMs * playbackParameters.c;
            }
        }
        return positionUs;
    }
}
