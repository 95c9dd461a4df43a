/*
 * Mutable volume, threshold and minimum floats, obtained only through create() because the
 * constructor is private.
 */
package com.my.target;

import androidx.annotation.NonNull;

public class VolumeSettings {

    /**
     * Defaults are 1, 0.5 and 0. The setters store any float, so nothing here keeps minimum below
     * volume or keeps values within 0 to 1.
     */
    public float volume = 1f;
    public float threshold = 0.5f;
    public float minimum = 0f;

    @NonNull
    public static VolumeSettings create() {
        return new VolumeSettings();
    }

    // only from factory
    private VolumeSettings() {}

    public float getVolume() {
        return volume;
    }

    public float getThreshold() {
        return threshold;
    }

    public float getMinimum() {
        return minimum;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setMinimum(float minimum) {
        this.minimum = minimum;
    }
}
