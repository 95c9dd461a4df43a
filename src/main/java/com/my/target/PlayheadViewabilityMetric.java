/*
 * Threshold metric named "playheadViewabilityValue"; its threshold, duration and pause flag go
 * straight to the parent constructor, and the view time and view percent are kept here.
 */
package com.my.target;

import androidx.annotation.NonNull;

public class PlayheadViewabilityMetric extends ThresholdStatMetric {

    /**
     * Both start at 0 and are plain storage; setViewPercent does not clamp the value to 0 to 100.
     */
    public int viewTime;
    public int viewPercent;

    @NonNull
    public static PlayheadViewabilityMetric create(@NonNull String url, float threshold, int duration, boolean pause) {
        return new PlayheadViewabilityMetric(url, threshold, duration, pause);
    }

    public PlayheadViewabilityMetric(@NonNull String url, float threshold, int duration, boolean pause) {
        super("playheadViewabilityValue", url, threshold, duration, pause);
    }

    public int getViewTime() {
        return viewTime;
    }

    public int getViewPercent() {
        return viewPercent;
    }

    public void setViewTime(int viewTime) {
        this.viewTime = viewTime;
    }

    public void setViewPercent(int viewPercent) {
        this.viewPercent = viewPercent;
    }
}
