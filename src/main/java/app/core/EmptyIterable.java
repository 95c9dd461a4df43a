/*
 * Shared empty sequence: iterating it always yields the single NoItemsIterator instance, and
 * slicing it by any count returns the same EMPTY constant.
 */
package app.core;

import java.util.Iterator;

/**
 * Empty iterable constant.
 */
public final class EmptyIterable implements ItemSequence, SliceableSequence {
    public static final EmptyIterable EMPTY = new EmptyIterable();

    @Override
    public Iterator iterator() {
        return NoItemsIterator.INSTANCE;
    }

    @Override
    public ItemSequence slice(int n) {
        return EMPTY;
    }
}
