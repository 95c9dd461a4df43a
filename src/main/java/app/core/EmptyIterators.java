/*
 * Holds one shared EmptyIteratorImpl and one shared EmptyIterableImpl instance, each built with
 * argument 0.
 */
package app.core;

import java.util.Iterator;

public final class EmptyIterators {
    public static final Iterator<Object> EmptyIterator = new EmptyIteratorImpl(0);
    public static final Iterable<Object> EmptyIterable = new EmptyIterableImpl(0);
}
