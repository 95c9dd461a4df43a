/*
 * Serializes UnsignedByte as an inline kotlin.UByte that wraps a single byte, built on the byte
 * primitive serializer.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
public final class UByteSerializer implements KSerializer {

    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final SerialDescriptor descriptor;

    static {
        FlowCombine.serializer(CardViewFactory.INSTANCE);
        descriptor = InlineDescriptorFactory.create("kotlin.UByte", BytePrimitiveSerializer.INSTANCE);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        byte data = ((UnsignedByte) value).data;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        // Only the raw bits are written: an unsigned 200 held as byte -56 is written as -56 and
        // read back into the same bits.
        encoder.encodeInline(descriptor).encodeByte(data);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return new UnsignedByte(decoder.decodeInline(descriptor).decodeByte());
    }
}
