/*
 * Works with durations packed into a raw long: the bits above the lowest hold the amount, and the
 * lowest bit marks the unit, 0 for nanoseconds and 1 for milliseconds. Static helpers compare raw
 * values, detect the two infinite markers and convert a raw value to another DurationUnit, mapping
 * the markers to the long extremes. The instance methods read no raw value: any two instances
 * compare and test equal, every hash is 0 and every instance prints as 0s.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;


import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.Objects;

import kotlin.time.DurationUnit;

public final class DurationValue implements Comparable {
    
    public static final Companion Companion = new Companion(null);
    
    /**
     * Raw marker for positive infinity; convertUnit turns it into Long.MAX_VALUE.
     */
    public static final long INFINITE;
    /**
     * Raw marker for negative infinity; convertUnit turns it into Long.MIN_VALUE.
     */
    public static final long NEG_INFINITE;

    static {
        INFINITE = Long.MAX_VALUE;
        NEG_INFINITE = -9223372036854775805L;
    }

    /**
     * Compares two raw values; when the signs match but the unit bits differ, the unit bit decides.
     */
    public static int compareRaw(long raw, long otherRaw) {
        long bits = raw ^ otherRaw;
        // A non-negative XOR means the signs match, and an odd XOR means the unit bits differ. For
        // example, raw 3 against raw 4 gives XOR 7 and unitDiff 1 - 0 = 1, and since 3 is not
        // negative the result is 1.
        if (bits >= 0 && (((int) bits) & 1) != 0) {
            int unitDiff = (((int) raw) & 1) - (((int) otherRaw) & 1);
            return isNegative(raw) ? -unitDiff : unitDiff;
        } else if (raw < otherRaw) {
            return -1;
        } else {
            return raw == otherRaw ? 0 : 1;
        }
    }
    
    public static final boolean isInfinite(long raw) {
        return raw == INFINITE || raw == NEG_INFINITE;
    }

    public static final long convertUnit(long raw, DurationUnit durationUnit) {
        Intrinsics.checkNotNullParameter(durationUnit, "unit");
        if (raw == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (raw == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        // The arithmetic shift drops the unit bit but keeps the sign. For example, raw 5 gives
        // value 2 with unit bit 1, so 2 milliseconds, and converting to MICROSECONDS yields 2000.
        long value = raw >> 1;
        // The lowest bit tells whether the value is kept in nanoseconds or in milliseconds.
        boolean inNanos = (((int) raw) & 1) == 0;
        DurationUnit sourceUnit = inNanos ? DurationUnit.NANOSECONDS : DurationUnit.MILLISECONDS;
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(durationUnit, "targetUnit");
        // TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE
        // on overflow.
        return durationUnit.getTimeUnit$kotlin_stdlib().convert(value, sourceUnit.getTimeUnit$kotlin_stdlib());
    }
    
    @Override
    public int compareTo(Object obj) {
        // The argument is only cast and null-checked; the result is always compareRaw(0, 0), which
        // is 0.
        Objects.requireNonNull((DurationValue) obj);
        return compareRaw(0L, 0L);
    }
    
    @Override
    public boolean equals(Object obj) {
        boolean same = false;
        if (obj instanceof DurationValue) {
            Objects.requireNonNull((DurationValue) obj);
            same = true;
        }
        return same;
    }
    
    public static final boolean isNegative(long raw) {
        return raw < 0;
    }
    
    public int hashCode() {
        return (int) 0;
    }
    
    public String toString() {
        return "0s";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
