/*
 * Holds shared constants and a helper that collects the elements of one array that also occur in a
 * second array into a new typed array.
 */
package app.core;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class ArrayUtils {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * Keeps array1's order and repeats: {a,a,b} with {a,c} gives {a,a}. Each match adds array2's
     * equal element, and the inner loop stops at the first match.
     */
    public static <T> T[] intersect(Class<T> clazz, T[] array1, T[] array2) {
        ArrayList<T> output = new ArrayList<T>();
        int i;
        int j;
        for (i = 0; i < array1.length; i++) {
            for (j = 0; j < array2.length; j++) {
                if (array1[i].equals(array2[j])) {
                    output.add(array2[j]);
                    break;
                }
            }
        }
        T[] outputArr = (T[]) Array.newInstance(clazz, output.size());
        return output.toArray(outputArr);
    }

}
