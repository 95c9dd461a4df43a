/*
 * Decoder contract for reading a structure described by a Descriptor. Each element is read by its
 * index, with one method per primitive kind plus string and serializable variants. The contract
 * also supplies the next element index, collection sizes and a sequential-decoding flag.
 * endStructure closes a structure once its elements have been read.
 */
package app.core;

public interface ValueDecoder {

    byte readByteElement(Descriptor descriptor, int index);

    short readShortElement(Descriptor descriptor, int index);

    int readIntElement(Descriptor descriptor, int index);

    long readLongElement(Descriptor descriptor, int index);

    float readFloatElement(Descriptor descriptor, int index);

    double readDoubleElement(Descriptor descriptor, int index);

    boolean readBooleanElement(Descriptor descriptor, int index);

    char readCharElement(Descriptor descriptor, int index);

    String readStringElement(Descriptor descriptor, int index);

    <T> T readSerializableElement(Descriptor descriptor, int index, ValueDeserializer<T> deserializer, T previousValue);

    void endStructure(Descriptor descriptor);

    DecoderModule getModule();

    <T> T readSerializableValue(Descriptor descriptor, int index, ValueDeserializer<T> deserializer, T previousValue);

    int readElementIndex(Descriptor descriptor);

    int readCollectionSize(Descriptor descriptor);

    boolean decodeSequentially();

    /**
     * Default-argument helper: always reads with a null previous value,
     * ignoring the given value, mask and marker.
     */
    final class DefaultArgs {
        /**
         * The default values for these arguments are filled in by the caller side.
         */
        public static Object readSerializableValue(ValueDecoder decoder, Descriptor descriptor, int index,
                ValueDeserializer deserializer, Object previousValue, int mask, Object marker) {
            // Because null is always passed as the previous value, a deserializer that would merge
            // into an existing value always starts from nothing here.
            return decoder.readSerializableValue(descriptor, index, deserializer, null);
        }
    }
}
