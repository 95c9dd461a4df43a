/*
 * Encoder interface for writing values. Primitives, strings, null and unit are written directly.
 * beginStructure and beginCollection return a CompositeEncoder for multi-field values and
 * collections, and beginCollection also takes the element count. encodeInline returns a
 * ValueEncoder for an inline value, and getSerializersModule exposes the module used to look up
 * serializers.
 */
package app.core;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.modules.SerializersModule;

public interface ValueEncoder {
    CompositeEncoder beginCollection(SerialDescriptor enumDescriptor, int i);

    
    CompositeEncoder beginStructure(SerialDescriptor enumDescriptor);

    void encodeBoolean(boolean z);

    void encodeByte(byte b2);

    void encodeChar(char c);

    void encodeDouble(double d);

    
    ValueEncoder encodeInline(SerialDescriptor enumDescriptor);

    void encodeFloat(float f);

    void encodeInt(int i);

    void encodeLong(long j);

    void encodeNull();

    void encodeShort(short s);

    
    <T> void encodeSerializableValue(SerializationStrategy<? super T> strategy, T t);

    
    void encodeString(String str);

    void encodeUnit();

    SerializersModule getSerializersModule();
}
