/*
 * Gives an iterator over a byte array that returns each byte wrapped in UByte2 and does not allow
 * removal.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ReadOnlyByteIterator implements Iterator, MappedMarker {
    @Override // java.util.Iterator
    public Object next() {
        // Works only when this is a UByteArrayIterator, whose index and array it reads. Past the
        // end it throws NoSuchElementException carrying the index, for example index 3 on a 3-byte
        // array.
        UByteArrayIterator iterator = (UByteArrayIterator) this;
        int index = iterator.index;
        byte[] array = iterator.array;
        if (index >= array.length) {
            throw new NoSuchElementException(String.valueOf(iterator.index));
        }
        iterator.index = index + 1;
        byte value = array[index];
        return new UByte2(value);
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
