/*
 * Holds a single String, date, and supplies a kotlinx.serialization serializer for it. Serializer
 * writes date as element 0 of a one-element structure whose serial name is "date". It reads that
 * element back either sequentially or by asking the decoder for indexes, and tracks in a bit mask
 * whether it arrived. The two-argument constructor takes that mask and throws a missing-field
 * error when bit 0 is clear, so a decoded instance always has its date assigned.
 * Companion.serializer returns the one shared Serializer.
 */
package net.elrilin.relax.sounds.utils.serializables;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DateWrapper {
    public static final Companion Companion = new Companion(null);

    /**
     * This field is required and has no default, so input that lacks "date" fails to decode.
     */
    public final String date;

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The serial name is the plain string "date" rather than the class name, so formats
            // that record type names will see that string. The element count of 1 allows only
            // index 0.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("date", serializer, 1);
            // The false flag marks the element as required, and this drives the missing-field
            // check in the constructor.
            pluginGeneratedSerialDescriptor.addElement("date", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public void serialize(Encoder valueEncoder, Object obj) {
            DateWrapper dateWrapper = (DateWrapper) obj;
            Intrinsics.checkNotNullParameter(valueEncoder, "encoder");
            Intrinsics.checkNotNullParameter(dateWrapper, "value");
            SerialDescriptor serialDescriptor = descriptor;
            // Each write must sit between beginStructure and endStructure, and both must use the
            // same descriptor.
            CompositeEncoder output = valueEncoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(dateWrapper, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            output.encodeStringElement(serialDescriptor, 0, dateWrapper.date);
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] childSerializers() {
            // There is a single child serializer, the String serializer, which matches element
            // index 0.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            int seenMask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // str starts as null and stays null if the element never arrives; the constructor then
            // throws before storing it.
            String str = null;
            // In sequential mode the format guarantees the element is present in order, so it is
            // read directly and the mask is set to 1.
            if (input.decodeSequentially()) {
                str = input.decodeStringElement(serialDescriptor, 0);
                seenMask = 1;
            } else {
                boolean reading = true;
                seenMask = 0;
                while (reading) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    // The value -1 is CompositeDecoder.DECODE_DONE and ends the loop.
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        str = input.decodeStringElement(serialDescriptor, 0);
                        // A repeated "date" overwrites str, and the bit is already set.
                        seenMask |= 1;
                    } else {
                        // Any index other than 0 or -1 refers to an element that this descriptor
                        // does not declare.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(serialDescriptor);
            return new DateWrapper(seenMask, str);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    /**
     * Called from deserialize. Mask 1 with "x" stores "x", while mask 0 throws and never assigns
     * date.
     */
    public DateWrapper(int seenMask, String date) {
        if ((seenMask & 1) != 0) {
            this.date = date;
            return;
        }
        Serializer serializer = Serializer.INSTANCE;
        // Throws a MissingFieldException naming date whenever required bit 1 is absent from
        // seenMask. The next line only closes this path.
        PluginExceptionsKt.throwMissingFieldException(seenMask, 1, Serializer.descriptor);
        throw null;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
        }

        /**
         * Returns the shared singleton, so every caller uses the same descriptor.
         */
        public final KSerializer<DateWrapper> serializer() {
            return Serializer.INSTANCE;
        }
    }
}
