package app.core;

import androidx.annotation.VisibleForTesting;

/**
 * Holds a pair of integers, {@code start} and {@code end}.
 */
@VisibleForTesting
public final class IntRange {

    public final int start;
    public final int end;

    public IntRange(int start, int end, int flag) {
        switch (flag) {
            default:
                this.start = start;
                this.end = end;
                return;
        }
    }
}
