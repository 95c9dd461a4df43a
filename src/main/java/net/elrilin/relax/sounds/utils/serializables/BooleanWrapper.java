/*
 * Holds a single int, value, and supplies a kotlinx.serialization serializer for it. Serializer
 * writes value as element 0 of a one-element structure. It reads that element back either
 * sequentially or by asking the decoder for indexes, and records in a bit mask whether it arrived.
 * The two-argument constructor receives that mask and throws a missing-field error when bit 0 is
 * clear, so a decoded instance always has value set. Companion.serializer returns the one shared
 * Serializer.
 */
package net.elrilin.relax.sounds.utils.serializables;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BooleanWrapper {
    public static final Companion Companion = new Companion(null);

    /**
     * This field is required and has no default, so decoding fails if the input does not contain
     * it.
     */
    public final int value;

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The serial name is the fully qualified class name. The element count of 1 means only
            // index 0 is valid.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("net.elrilin.relax.sounds.utils.serializables.BooleanWrapper", serializer, 1);
            // The false flag marks the element as not optional, which is why a missing value is
            // reported as an error.
            pluginGeneratedSerialDescriptor.addElement("value", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public void serialize(Encoder valueEncoder, Object obj) {
            BooleanWrapper booleanWrapper = (BooleanWrapper) obj;
            Intrinsics.checkNotNullParameter(valueEncoder, "encoder");
            Intrinsics.checkNotNullParameter(booleanWrapper, "value");
            SerialDescriptor serialDescriptor = descriptor;
            // Each element write must sit between beginStructure and endStructure, and both must
            // use the same descriptor.
            CompositeEncoder output = valueEncoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(booleanWrapper, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Index 0 must match the position at which value was added to the descriptor.
            output.encodeIntElement(serialDescriptor, 0, booleanWrapper.value);
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] childSerializers() {
            // There is one entry per element, in index order; here that is the int serializer for
            // value.
            return new KSerializer[]{IntSerializer.INSTANCE};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            int seenMask;
            int intValue;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // In sequential mode the format supplies every element in order, so the single element
            // is read without asking for an index and is marked as seen.
            if (input.decodeSequentially()) {
                intValue = input.decodeIntElement(serialDescriptor, 0);
                seenMask = 1;
            } else {
                boolean reading = true;
                int readValue = 0;
                seenMask = 0;
                while (reading) {
                    // The value -1 is CompositeDecoder.DECODE_DONE, which means the structure has
                    // no more elements.
                    int index = input.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        readValue = input.decodeIntElement(serialDescriptor, 0);
                        // Bit 0 records that value arrived. A repeated value overwrites readValue
                        // and sets the same bit again.
                        seenMask |= 1;
                    } else {
                        // Any index other than 0 or -1 refers to an element that this descriptor
                        // does not declare.
                        throw new UnknownFieldException(index);
                    }
                }
                intValue = readValue;
            }
            input.endStructure(serialDescriptor);
            // If value never arrived, seenMask is 0 and the placeholder 0 is passed along, but the
            // constructor rejects it.
            return new BooleanWrapper(seenMask, intValue);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    /**
     * Called from deserialize, with bit 0 of seenMask required. For example, mask 1 with value 7
     * stores 7, while mask 0 throws instead of defaulting.
     */
    public BooleanWrapper(int seenMask, int value) {
        if ((seenMask & 1) != 0) {
            this.value = value;
            return;
        }
        Serializer serializer = Serializer.INSTANCE;
        // Compares the seen bits with the required mask 1 and throws a MissingFieldException that
        // names value. The next line only closes this path.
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
        public final KSerializer<BooleanWrapper> serializer() {
            return Serializer.INSTANCE;
        }
    }
}
