/*
 * Compares boxed Integers through one shared stateless instance.
 */
package app.core;

import com.google.android.gms.internal.ads.zzfpw;
import com.google.android.gms.internal.ads.zzjt;

import java.util.Comparator;

public final class NullableIntComparator implements Comparator {
    public static final Comparator INSTANCE = new NullableIntComparator();

    // -1 sorts before every other value; the rest compare by value
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be non-null Integers, because the -1 tests unbox them. For example,
        // compare(-1, 5) gives -1, compare(5, -1) gives 1 and compare(3, 7) gives -4.
        Integer num = (Integer) obj;
        Integer num2 = (Integer) obj2;
        zzfpw<Integer> ordering = zzjt.e;
        if (num == -1) {
            return num2.intValue() == -1 ? 0 : -1;
        }
        if (num2.intValue() == -1) {
            return 1;
        }
        return num.intValue() - num2.intValue();
    }
}
