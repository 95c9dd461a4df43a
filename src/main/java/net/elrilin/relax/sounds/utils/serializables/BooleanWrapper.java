package net.elrilin.relax.sounds.utils.serializables;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.core.ConstructorMarker;
import app.core.EmptySerializers;
import app.core.FragmentBinding;
import app.core.InputDecoder;
import app.core.IntValueSerializer;
import app.core.NullChecks;
import app.core.SerializerProvider;
import app.core.StructureDescriptor;
import app.core.StructureEncoder;
import app.core.ValueDecoder;
import app.core.ValueEncoder;
import app.core.ValueSerializer;

/**
 * Holds one required int, value, which is serialized as element index 0.
 */
public final class BooleanWrapper {
    public static final Companion Companion = new Companion(null);

    public final int value;

    public static final class Serializer implements SerializerProvider {
        public static final Serializer INSTANCE;
        public static final StructureDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The descriptor has exactly one element, and false marks it as required rather than
            // optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("date", serializer, 1);
            pluginGeneratedSerialDescriptor.addElement("value", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public void serialize(ValueEncoder valueEncoder, Object obj) {
            BooleanWrapper booleanWrapper = (BooleanWrapper) obj;
            NullChecks.checkParameter(valueEncoder, "encoder");
            NullChecks.checkParameter(booleanWrapper, "value");
            StructureDescriptor serialDescriptor = descriptor;
            // Every write must fall between beginStructure and endStructure on the same
            // descriptor.
            StructureEncoder output = valueEncoder.beginStructure(serialDescriptor);
            NullChecks.checkParameter(booleanWrapper, "self");
            NullChecks.checkParameter(output, "output");
            NullChecks.checkParameter(serialDescriptor, "serialDesc");
            output.writeIntElement(serialDescriptor, 0, booleanWrapper.value);
            output.endStructure(serialDescriptor);
        }

        @Override
        public ValueSerializer[] getChildSerializers() {
            SerializerProvider.DefaultImpls.childSerializers(this);
            return EmptySerializers.EMPTY;
        }

        @Override
        public ValueSerializer[] getTypeParameterSerializers() {
            return new ValueSerializer[]{IntValueSerializer.INSTANCE};
        }

        @Override
        public Object deserialize(InputDecoder decoder) {
            int seenMask;
            int intValue;
            NullChecks.checkParameter(decoder, "decoder");
            StructureDescriptor serialDescriptor = descriptor;
            ValueDecoder input = decoder.beginStructure(serialDescriptor);
            // In sequential mode index 0 is read directly, so the field is marked as seen with no
            // index lookup.
            if (input.decodeSequentially()) {
                intValue = input.readIntElement(serialDescriptor, 0);
                seenMask = 1;
            } else {
                boolean reading = true;
                int readValue = 0;
                seenMask = 0;
                while (reading) {
                    // An index of -1 ends the structure, and any index other than 0 throws
                    // UnknownFieldException.
                    int index = input.readElementIndex(serialDescriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        readValue = input.readIntElement(serialDescriptor, 0);
                        // Bit 0 of seenMask records that value arrived. A repeated index 0
                        // overwrites readValue, and the last one wins.
                        seenMask |= 1;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
                // If index 0 never arrives, readValue stays 0 and seenMask stays 0, so the
                // constructor rejects it.
                intValue = readValue;
            }
            // The structure must be closed before the object is built.
            input.endStructure(serialDescriptor);
            return new BooleanWrapper(seenMask, intValue);
        }

        @Override
        public StructureDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public BooleanWrapper(int seenMask, int value) {
        // Bit 0 set means value was present. For example, seenMask 1 keeps value, and seenMask 0
        // goes on to throwMissingFields.
        if ((seenMask & 1) != 0) {
            this.value = value;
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

        public final ValueSerializer<BooleanWrapper> serializer() {
            return Serializer.INSTANCE;
        }
    }
}
