/*
 * Collects string values in a two-level map keyed by group and then by key, and freezes the result
 * into a CategoryIndex. put creates a group's inner map on first use, and a repeated group and key
 * replaces the earlier value. build copies every inner map and wraps both levels as unmodifiable,
 * so later puts leave an index that was already built unchanged.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GroupedMapBuilder {

    public final Map<String, Map<String, String>> groups = new HashMap<>();

    public final CategoryIndex build() {
        final Map<String, Map<String, String>> g = new HashMap<>();
        final Set<Map.Entry<String, Map<String, String>>> entries = this.groups.entrySet();
        for (final Map.Entry<String, Map<String, String>> entry : entries) {
            final Map<String, String> value = new HashMap<>(entry.getValue());
            g.put(entry.getKey(), Collections.unmodifiableMap(value));
        }
        return new CategoryIndex(Collections.unmodifiableMap(g));
    }

    public final void put(String key, String group, String value) {
        if (!this.groups.containsKey(group)) {
            this.groups.put(group, new HashMap<>());
        }
        this.groups.get(group).put(key, value);
    }
}
