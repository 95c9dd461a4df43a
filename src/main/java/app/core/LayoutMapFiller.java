package app.core;

import java.util.HashMap;

/** Fills a binding mapper's tag table: each "layout/<name>_0" tag to its layout id. */
public final class LayoutMapFiller {
    private LayoutMapFiller() {
    }

    public static void putLayoutIds(int firstId, HashMap<String, Integer> keys, String firstTag, Object... rest) {
        keys.put(firstTag, firstId);
        for (int i = 0; i + 1 < rest.length; i += 2) {
            keys.put((String) rest[i + 1], (Integer) rest[i]);
        }
    }
}
