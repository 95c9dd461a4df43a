/*
 * Process-wide concurrent map from string keys to JSONObject values, created once at class load.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class JsonCache {
    public static final ConcurrentHashMap<String, JSONObject> cache;

    static {
        cache = new ConcurrentHashMap<String, JSONObject>();
    }
}
