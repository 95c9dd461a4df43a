/*
 * Puts four boxed int values under four keys; a repeated key keeps the value put last.
 */
package app.core;

import java.util.HashMap;

public final class MapPutHelper {
    public static void putAllValues(int value1, HashMap hashMap, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        hashMap.put(key1, value1);
        hashMap.put(key2, value2);
        hashMap.put(key3, value3);
        hashMap.put(key4, value4);
    }
}
