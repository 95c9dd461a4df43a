/*
 * Converts Boolean values for kotlinx serialization, reusing BooleanWrapper's descriptor. Writing
 * emits a plain boolean, while reading expects a string and yields true only when that string
 * parses to the integer 1.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.text.StringsKt;


import kotlin.jvm.internal.Intrinsics;
import net.elrilin.relax.sounds.utils.serializables.BooleanWrapper;

public final class BooleanSerializer implements KSerializer {

    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final SerialDescriptor descriptor = BooleanWrapper.Companion.serializer().getDescriptor();

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        boolean booleanValue = (Boolean) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeBoolean(booleanValue);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // "1" and "01" give true; "0", "true" or any non-numeric text give false, because
        // toIntOrNull returns null and the null check short-circuits before unboxing.
        Integer decodeIntOrNull = StringsKt.toIntOrNull(decoder.decodeString());
        return decodeIntOrNull != null && decodeIntOrNull == 1;
    }
}
