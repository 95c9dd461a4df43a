/*
 * Shared comparator that orders values by their own compareTo. Both arguments must be Comparable,
 * or the cast throws ClassCastException, and the Kotlin checks reject nulls before any comparison.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {

    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public int compare(Object first, Object second) {
        Comparable left = (Comparable) first;
        Comparable right = (Comparable) second;
        Intrinsics.checkNotNullParameter(left, "a");
        Intrinsics.checkNotNullParameter(right, "b");
        return left.compareTo(right);
    }

    /**
     * Reversing returns the shared ReverseOrderComparator instance rather than wrapping this one.
     */
    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator) ReverseOrderComparator.INSTANCE;
    }
}
