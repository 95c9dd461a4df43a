/*
 * Offers an array of iterables as one iterable: each iterator() call builds an IndexedIterator
 * over the array's indices, whose get calls iterator() on the iterable at that index, and hands it
 * to Iterators.c.
 */
package app.core;

import com.google.common.collect.Iterators;

import java.util.Iterator;

public class ConcatenatedIterable extends FluentIterableBase<Object> {
    public final Iterable[] iterables;

    public ConcatenatedIterable(Iterable[] iterables) {
        this.iterables = iterables;
    }

    @Override
    public Iterator<Object> iterator() {
        IndexedIterator iter = new IndexedIterator(iterables.length) {
            @Override
            public Object get(int index) {
                return iterables[index].iterator();
            }
        };

        return new Iterators.c<>(iter);
    }
}
