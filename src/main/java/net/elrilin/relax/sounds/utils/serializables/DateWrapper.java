package net.elrilin.relax.sounds.utils.serializables;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.core.ConstructorMarker;
import app.core.EmptySerializers;
import app.core.FragmentBinding;
import app.core.InputDecoder;
import app.core.NullChecks;
import app.core.SerializerProvider;
import app.core.StringValueSerializer;
import app.core.StructureDescriptor;
import app.core.StructureEncoder;
import app.core.ValueDecoder;
import app.core.ValueEncoder;
import app.core.ValueSerializer;

/**
 * Holds one required String, date, which is serialized as element index 0.
 */
public final class DateWrapper {
    public static final Companion Companion = new Companion(null);

    public final String date;

    public static final class Serializer implements SerializerProvider {
        public static final Serializer INSTANCE;
        public static final StructureDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // A single element named date, marked required by the false flag.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("date", serializer, 1);
            pluginGeneratedSerialDescriptor.addElement("date", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public void serialize(ValueEncoder valueEncoder, Object obj) {
            DateWrapper dateWrapper = (DateWrapper) obj;
            NullChecks.checkParameter(valueEncoder, "encoder");
            NullChecks.checkParameter(dateWrapper, "value");
            StructureDescriptor serialDescriptor = descriptor;
            // The string write at index 0 must sit between beginStructure and endStructure.
            StructureEncoder output = valueEncoder.beginStructure(serialDescriptor);
            NullChecks.checkParameter(dateWrapper, "self");
            NullChecks.checkParameter(output, "output");
            NullChecks.checkParameter(serialDescriptor, "serialDesc");
            output.writeStringElement(serialDescriptor, 0, dateWrapper.date);
            output.endStructure(serialDescriptor);
        }

        @Override
        public ValueSerializer[] getChildSerializers() {
            SerializerProvider.DefaultImpls.childSerializers(this);
            return EmptySerializers.EMPTY;
        }

        @Override
        public ValueSerializer[] getTypeParameterSerializers() {
            return new ValueSerializer[]{StringValueSerializer.INSTANCE};
        }

        @Override
        public Object deserialize(InputDecoder decoder) {
            int seenMask;
            NullChecks.checkParameter(decoder, "decoder");
            StructureDescriptor serialDescriptor = descriptor;
            ValueDecoder input = decoder.beginStructure(serialDescriptor);
            // str stays null when index 0 never appears, and seenMask 0 then makes the constructor
            // throw.
            String str = null;
            // Sequential decoding reads index 0 directly and counts it as seen.
            if (input.decodeSequentially()) {
                str = input.readStringElement(serialDescriptor, 0);
                seenMask = 1;
            } else {
                boolean reading = true;
                seenMask = 0;
                while (reading) {
                    // An index of -1 ends the loop, and any index other than 0 throws
                    // UnknownFieldException.
                    int index = input.readElementIndex(serialDescriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        str = input.readStringElement(serialDescriptor, 0);
                        // A duplicate index 0 overwrites str, so the last value read is kept.
                        seenMask |= 1;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before construction so the decoder sees a complete
            // structure.
            input.endStructure(serialDescriptor);
            return new DateWrapper(seenMask, str);
        }

        @Override
        public StructureDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public DateWrapper(int seenMask, String date) {
        // Bit 0 of seenMask must be set. For example, seenMask 1 stores date, and 0 reports the
        // missing field.
        if ((seenMask & 1) != 0) {
            this.date = date;
            return;
        }
        Serializer serializer = Serializer.INSTANCE;
        FragmentBinding.throwMissingFields(seenMask, 1, Serializer.descriptor);
        // This is reached only if throwMissingFields returns, and throwing null raises
        // NullPointerException.
        throw null;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(ConstructorMarker constructorMarker) {
        }

        public final ValueSerializer<DateWrapper> serializer() {
            return Serializer.INSTANCE;
        }
    }
}
