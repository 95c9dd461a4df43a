/*
 * Base serializer for collection-like types. serialize opens a collection structure sized by
 * collectionSize, encodes each element from collectionIterator with elementSerializer at
 * increasing indexes, and closes the structure. Decoding fills a builder one element at a time
 * through setElement, which subclasses implement.
 */
package app.core;


import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;

public abstract class CollectionSerializer<Element, Collection, Builder> extends AbstractCollectionSerializer<Element, Collection, Builder> {
    public final KSerializer<Element> elementSerializer;

    public CollectionSerializer(KSerializer kSerializer, DefaultConstructorMarker defaultConstructorMarker) {
        super(null);
        elementSerializer = kSerializer;
    }

    @Override
    public abstract SerialDescriptor getDescriptor();

    @Override
    public void serialize(ValueEncoder encoder, Collection collection) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        int size = collectionSize(collection);
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder beginCollection = encoder.beginCollection(descriptor, size);
        Iterator<Element> iterator = collectionIterator(collection);
        // The loop runs exactly size times and calls iterator.next() on each pass, so the iterator
        // must yield at least size elements.
        for (int index = 0; index < size; index++) {
            beginCollection.encodeSerializableElement(getDescriptor(), index, elementSerializer, iterator.next());
        }
        beginCollection.endStructure(descriptor);
    }

    @Override
    public final void decodeElements(ValueDecoder decoder, Builder builder, int startIndex, int size) {
        // A negative size means the count is unknown, and reading all elements at once needs it,
        // so that case throws. startIndex offsets the indexes: startIndex 3 with size 2 decodes
        // indexes 3 and 4.
        if (size >= 0) {
            for (int index = 0; index < size; index++) {
                decodeElement(decoder, startIndex + index, builder, false);
            }
            return;
        }
        throw new IllegalArgumentException("Size must be known in advance when using READ_ALL".toString());
    }


    @Override
    public void decodeElement(ValueDecoder decoder, int index, Builder builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Each element is decoded through elementSerializer with this collection's descriptor and
        // stored in the builder at the same index; checkIndex is not consulted.
        setElement(builder, index, (Element) ValueDecoder.DefaultArgs.decodeSerializableElement(decoder, getDescriptor(), index, elementSerializer, null, 8, null));
    }

    public abstract void setElement(Builder builder, int index, Element element);
}
