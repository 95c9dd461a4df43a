/*
 * Keeps converter entries and answers, for a data class and a requested resource class, which
 * resource classes a conversion can yield.
 */
package app.core;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ConverterRegistry {

    public final List<ConverterEntry<?, ?>> converters = new ArrayList<>();

    @NonNull
    public synchronized <Z, R> List<Class<R>> findConverters(@NonNull Class<Z> dataClass,
                                                             @NonNull Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        // A data class that already is the requested type needs no converter, so the list is just
        // resourceClass and the entries are not scanned.
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }

        for (ConverterEntry<?, ?> entry : converters) {
            if (entry.accepts(dataClass, resourceClass)) {
                // resourceClass is added once per matching entry, so two matches give a
                // two-element list and no match gives an empty list.
                result.add(resourceClass);
            }
        }

        return result;

    }

    public static final class ConverterEntry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> resourceClass;
        public final ResourceTranscoder<Z, R> converter;

        public ConverterEntry(@NonNull Class<Z> dataClass, @NonNull Class<R> resourceClass,
                       @NonNull ResourceTranscoder<Z, R> converter) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.converter = converter;
        }

        public boolean accepts(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            // Example: an entry from Object to String accepts data class Integer with requested
            // CharSequence, since Integer is an Object and String is a CharSequence.
            return this.dataClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
