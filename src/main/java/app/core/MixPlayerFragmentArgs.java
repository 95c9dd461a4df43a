/*
 * Carries the mix player's two long arguments, mixId and duration, between a navigation Bundle and
 * a value object. fromBundle reads them and toBundle writes them under the same keys, "mixId" and
 * "duration". equals and hashCode use both fields, so two args with equal values count as the
 * same.
 */
package app.core;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the mix player, filled from the link app://bliss/mixPlayer?mixId={mixId}&mixDuration={duration}.
 */
public final class MixPlayerFragmentArgs implements NavArgs {

    public final long mixId;
    public final long duration;

    public MixPlayerFragmentArgs(long mixId, long duration) {
        this.mixId = mixId;
        this.duration = duration;
    }

    public static MixPlayerFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(MixPlayerFragmentArgs.class.getClassLoader());
        // A missing key reads as 0, so an empty bundle gives mixId 0 and duration 0.
        return new MixPlayerFragmentArgs(bundle.getLong("mixId", 0L), bundle.getLong("duration", 0L));
    }

    public long getMixId() {
        return mixId;
    }

    public long getDuration() {
        return duration;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("mixId", mixId);
        bundle.putLong("duration", duration);
        return bundle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MixPlayerFragmentArgs)) {
            return false;
        }
        MixPlayerFragmentArgs args = (MixPlayerFragmentArgs) other;
        return mixId == args.mixId && duration == args.duration;
    }

    @Override
    public int hashCode() {
        // Combines both fields; for example, mixId 1 and duration 2 give 1 * 31 + 2 = 33.
        return Long.hashCode(mixId) * 31 + Long.hashCode(duration);
    }

    @Override
    public String toString() {
        return "MixPlayerFragmentArgs(mixId=" + mixId + ", duration=" + duration + ")";
    }
}
