/*
 * Watches a sequence of frame timestamps and decides whether their spacing is steady. The gap
 * between the first two timestamps becomes the fixed expected interval. Each later gap within
 * 1,000,000 of it counts as stable; otherwise its slot in a 15-entry ring of flags is marked
 * unstable. isStable is true only after more than 15 timestamps with no slot flagged. reset clears
 * the counters and flags but not the stored timestamps or the estimate.
 */
package app.core;

import java.util.Arrays;

public final class FrameTimingTracker {
    public final boolean[] unstableFlags = new boolean[15];
    public long frameCount;
    public long firstTimestamp;
    public long lastTimestamp;
    public long intervalEstimate;
    public long intervalSum;
    public long stableCount;
    public int unstableCount;

    public final void reset() {
        frameCount = 0;
        stableCount = 0;
        intervalSum = 0;
        unstableCount = 0;
        Arrays.fill(unstableFlags, false);
    }

    public final void recordTimestamp(long timestamp) {
        long interval;
        int flagIndex;

        if (frameCount == 0) {
            firstTimestamp = timestamp;
        } else {
            if (frameCount == 1) {
                interval = timestamp - firstTimestamp;
                intervalEstimate = interval;
                intervalSum = interval;
                stableCount = 1;
            } else {
                interval = timestamp - lastTimestamp;
                // Slots wrap every 15 frames, so frameCount 2 and 17 both use slot 2. A stable gap
                // at frame 17 clears a flag that an unstable gap set at frame 2, keeping
                // unstableCount equal to the number of set flags.
                flagIndex = (int) (frameCount % (unstableFlags.length));

                // Intervals close to the first measured one count as stable.
                long delta = Math.abs(interval - intervalEstimate);
                if (delta <= 1000000L) {
                    stableCount++;
                    intervalSum += interval;

                    if (unstableFlags[flagIndex]) {
                        unstableFlags[flagIndex] = false;
                        unstableCount--;
                    }
                } else {
                    if (!unstableFlags[flagIndex]) {
                        unstableFlags[flagIndex] = true;
                        unstableCount++;
                    }
                }
            }
        }
        frameCount++;
        lastTimestamp = timestamp;
    }

    public final boolean isStable() {
        return frameCount > unstableFlags.length && unstableCount == 0;
    }

}
