/*
 * Stat metric registered under the name "playheadTimerValue" for a given URL, carrying a duration,
 * an interval count and an elapsed time that callers set and read.
 */
package com.my.target;

import androidx.annotation.NonNull;

public class PlayheadTimerMetric extends StatMetric {

    public int duration;
    /**
     * Starts at 1, while duration and elapsedTime start at 0; none of the setters check ranges.
     */
    public int intervalCount = 1;
    public int elapsedTime;

    @NonNull
    public static PlayheadTimerMetric create(@NonNull String url) {
        return new PlayheadTimerMetric(url);
    }

    public PlayheadTimerMetric(@NonNull String url) {
        super("playheadTimerValue", url);
    }

    public int getDuration() {
        return duration;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public int getIntervalCount() {
        return intervalCount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setIntervalCount(int intervalCount) {
        this.intervalCount = intervalCount;
    }
}
