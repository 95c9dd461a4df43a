/*
 * List iterator base that rejects add and set with UnsupportedOperationException; both are final,
 * so subclasses cannot re-enable them.
 */
package app.core;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator<E> extends ListBase<E> implements ListIterator<E> {
    @Override
    @Deprecated
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }
}
