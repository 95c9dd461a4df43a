/*
 * Wraps a serializer so that it also handles null. serialize writes a not-null mark followed by
 * the delegate's encoding, or writes a null marker. deserialize reads the mark to decide between
 * the delegate and null. The descriptor is the delegate's descriptor wrapped as nullable, and
 * equality and the hash depend only on the delegate.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
public final class NullableSerializer<T> implements KSerializer<T> {
    public final KSerializer<T> delegate;
    public final SerialDescriptor descriptor;

    public NullableSerializer(KSerializer<T> kSerializer) {
        this.delegate = kSerializer;
        this.descriptor = new NullableDescriptor(kSerializer.getDescriptor());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public void serialize(ValueEncoder valueEncoder, T t) {
        Intrinsics.checkNotNullParameter(valueEncoder, "encoder");
        if (t != null) {
            valueEncoder.encodeNotNullMark();
            valueEncoder.encodeSerializableValue(this.delegate, t);
            return;
        }
        valueEncoder.encodeNull();
    }

    @Override
    public T deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return decoder.decodeNotNullMark() ? decoder.decodeSerializableValue(this.delegate) : (T) decoder.decodeNull();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the other object to be exactly a NullableSerializer, comparing Kotlin classes;
        // any other type is unequal.
        if (obj == null || !Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(NullableSerializer.class), Reflection.getOrCreateKotlinClass(obj.getClass()))) {
            return false;
        }
        NullableSerializer nullableSerializer = (NullableSerializer) obj;
        if (!Intrinsics.areEqual(this.delegate, nullableSerializer.delegate)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the delegate's hash, which agrees with equals because equals compares only
        // delegate.
        return this.delegate.hashCode();
    }
}
