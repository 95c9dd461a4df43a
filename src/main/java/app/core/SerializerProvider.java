/*
 * KSerializer that also lists child and type-parameter serializers. Defaults.getChildSerializers
 * ignores its argument and returns the shared empty array.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public interface SerializerProvider<T> extends KSerializer<T> {
    KSerializer[] getChildSerializers();

    KSerializer[] getTypeParameterSerializers();

    public static final class Defaults {
        public static KSerializer[] getChildSerializers(SerializerProvider serializerProvider) {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
