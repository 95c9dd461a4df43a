/*
 * Keeps transcoder entries grouped into named buckets and records the bucket names in keys in
 * first-use order. getBucket hands out a bucket's list so callers can add entries.
 * getResourceClasses walks the buckets in that order to collect the resource classes that entries
 * can produce for a data and resource class pair. Both methods synchronize on the registry.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {
    public final List<String> keys = new ArrayList();
    public final Map<String, List<Entry<?,?>>> buckets = new HashMap();

    public static class Entry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final com.bumptech.glide.load.b<T, R> transcoder;

        public Entry(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass, com.bumptech.glide.load.b<T, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }

        public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            // The entry's data class must be the requested class or a supertype of it, and its
            // resource class must be the requested class or a subtype of it. Example: an
            // Object-to-String entry handles (Integer, CharSequence) and contributes String.
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }


    @NonNull
    public final synchronized List<Entry<?, ?>> getBucket(@NonNull String name) {
        List<Entry<?, ?>> entries;
        // A name already in keys is not added again, so keys holds one copy of each name in
        // first-call order.
        if (!this.keys.contains(name)) {
            this.keys.add(name);
        }
        entries = this.buckets.get(name);
        if (entries == null) {
            entries = new ArrayList<>();
            this.buckets.put(name, entries);
        }
        // The list stored in the map is returned itself, so entries the caller adds show up in
        // later lookups.
        return entries;
    }


    @NonNull
    public synchronized <T, R> List<Class<R>> getResourceClasses(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList();
        for (String key : this.keys) {
            List<Entry<?, ?>> entries = this.buckets.get(key);
            if (entries != null) {
                for (Entry<?, ?> entry : entries) {
                    // The contains check keeps duplicates out of the result while preserving the
                    // order in which classes were first found.
                    if (entry.handles(dataClass, resourceClass) && !result.contains(entry.resourceClass)) {
                        result.add((Class<R>) entry.resourceClass);
                    }
                }
            }
        }
        return result;
    }
}
