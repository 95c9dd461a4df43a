/*
 * Serializer singleton for unsigned shorts that writes and reads the raw 16-bit value through an
 * inline encoder and decoder bound to one descriptor. The descriptor is built once in the static
 * initializer and returned by every getDescriptor call.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class UShortSerializer implements ValueSerializer {

    public static final UShortSerializer INSTANCE = new UShortSerializer();
    public static final TypeDescriptor descriptor;

    static {
        FlowCombine.lookup(ShortCompanion.INSTANCE);
        descriptor = SerializerKt.unsupportedSerializer("kotlin.UShort", ShortCodec.INSTANCE);
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        // The value is cast before the null check, so a wrong type fails with ClassCastException.
        // The bits pass unchanged, so 65535 is written as the short -1.
        short s = ((UShortValue) value).value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeInline(descriptor).encodeShort(s);
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return new UShortValue(decoder.decodeInline(descriptor).decodeShort());
    }
}
