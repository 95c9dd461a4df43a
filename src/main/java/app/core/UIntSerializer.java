/*
 * Kotlin serializer for UIntValue that writes and reads its data field as an inline int, under a
 * descriptor named kotlin.UInt.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
public final class UIntSerializer implements KSerializer {
    public static final UIntSerializer INSTANCE = new UIntSerializer();
    public static final SerialDescriptor descriptor;

    static {
        FlowCombine.builtinSerializer(IntCompanion.INSTANCE);
        descriptor = SerializerKt.unsupportedSerializer("kotlin.UInt", IntSerializer.INSTANCE);
    }

    @Override // app.core.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // app.core.KSerializer
    public void serialize(ValueEncoder valueEncoder, Object obj) {
        // The cast runs before the encoder check, so a non-UIntValue fails with ClassCastException
        // first; the int is written as it stands, with no unsigned conversion here.
        int data = ((UIntValue) obj).data;
        Intrinsics.checkNotNullParameter(valueEncoder, "encoder");
        valueEncoder.encodeInline(descriptor).encodeInt(data);
    }

    @Override // app.core.KSerializer
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return new UIntValue(decoder.decodeInline(descriptor).decodeInt());
    }
}
