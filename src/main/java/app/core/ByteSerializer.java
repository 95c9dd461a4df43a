/*
 * kotlinx.serialization serializer for Kotlin Byte values. All calls share one primitive
 * descriptor named kotlin.Byte with kind BYTE; serialize writes a single byte and deserialize
 * boxes the decoded byte.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


import kotlin.jvm.internal.Intrinsics;
public final class ByteSerializer implements KSerializer {
    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlin.Byte", PrimitiveKind.BYTE.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder valueEncoder, Object obj) {
        // Any Number is accepted and narrowed with byteValue, so an Integer 300 is written as 44.
        byte byteValue = ((Number) obj).byteValue();
        Intrinsics.checkNotNullParameter(valueEncoder, "encoder");
        valueEncoder.encodeByte(byteValue);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Byte.valueOf(decoder.decodeByte());
    }
}
