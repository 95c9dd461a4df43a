/*
 * Random source backed by ThreadLocalRandom. Each method fetches current() again instead of
 * caching it, because that instance belongs to the thread that calls it.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends PlatformRandomBase {
    @Override
    public Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }

    @Override
    public double nextDouble(double d) {
        return ThreadLocalRandom.current().nextDouble(d);
    }

    @Override
    public int nextInt(int i, int i2) {
        // Returns a value from i inclusive to i2 exclusive; ThreadLocalRandom throws
        // IllegalArgumentException when i >= i2.
        return ThreadLocalRandom.current().nextInt(i, i2);
    }

    @Override
    public long nextLong(long j) {
        return ThreadLocalRandom.current().nextLong(j);
    }

    @Override
    public long nextLong(long j, long j2) {
        // Range is j inclusive to j2 exclusive, and it throws when j >= j2.
        return ThreadLocalRandom.current().nextLong(j, j2);
    }
}
