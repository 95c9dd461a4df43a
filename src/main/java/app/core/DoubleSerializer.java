/*
 * Singleton kotlinx serializer that writes and reads a value through encodeDouble and
 * decodeDouble, described as the primitive kotlin.Double.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


import kotlin.jvm.internal.Intrinsics;
public final class DoubleSerializer implements KSerializer
{
	public static final DoubleSerializer INSTANCE;
	public static final SerialDescriptor descriptor;

	static
	{
		INSTANCE = new DoubleSerializer();
		descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE.INSTANCE);
	}

	@Override
	public SerialDescriptor getDescriptor()
	{
		return descriptor;
	}

	@Override
	public void serialize(Encoder encoder, Object value)
	{
		// Any Number is accepted and converted to double; the cast runs before the encoder check,
		// so a non-Number fails with ClassCastException first.
		double doubleValue = ((Number) value).doubleValue();
		Intrinsics.checkNotNullParameter(encoder, "encoder");
		encoder.encodeDouble(doubleValue);
	}

	@Override
	public Object deserialize(Decoder decoder)
	{
		Intrinsics.checkNotNullParameter(decoder, "decoder");
		// Returns the decoded double boxed as a Double.
		return decoder.decodeDouble();
	}
}
