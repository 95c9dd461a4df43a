/*
 * Creates a type descriptor named baseName around an anonymous serializer that cannot be used:
 * decoding, encoding and asking for its own descriptor all throw IllegalStateException. Only its
 * parameter queries answer, reporting typeParam as the single type-parameter serializer and no
 * child serializers.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds an inline descriptor whose serializer rejects every operation.
 */
public  final  class SerializerKt {
      public static final    <T> TypeDescriptor unsupportedSerializer (	final String baseName,	final TypeSerializer<T> typeParam) {
            return new InlineTypeDescriptor(baseName, new GeneratedTypeSerializer<T>() {

                @Override
                public T deserialize(ValueDecoder decoder) {
                    Intrinsics.checkNotNullParameter(decoder, "decoder");
                    // The null check runs first, so a null decoder gets Kotlin's null-parameter
                    // error instead of this one.
                    throw new IllegalStateException("unsupported".toString());
                }

                @Override
                public TypeDescriptor getDescriptor() {
                    throw new IllegalStateException("unsupported".toString());
                }

                @Override
                public TypeSerializer[] getChildSerializers() {
                    // The default child-serializer call is still made, but its result is discarded
                    // in favour of the shared empty array.
                    GeneratedTypeSerializer.Defaults.getChildSerializers(this);
                    return SerializerArrays.EMPTY;
                }

                @Override
                public TypeSerializer[] getTypeParametersSerializers() {
                    return new TypeSerializer[] {typeParam};
                }

                @Override
                public void serialize(ValueEncoder valueEncoder, T value) {
                    Intrinsics.checkNotNullParameter(valueEncoder, "encoder");
                    throw new IllegalStateException("unsupported".toString());
                }
            });

    }
}
