/*
 * Abstract iterator whose hasNext() and next() forward to the val$b iterator of
 * ConcurrentHashMultiset$c. Both methods cast this to that class, so any other subclass fails with
 * ClassCastException.
 */
package app.core;

import com.google.common.collect.ConcurrentHashMultiset$c;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Iterator;

public abstract class MultisetIteratorAdapter<T> extends IteratorForwarder implements Iterator<T> {
    @Override
    public boolean hasNext() {
        return ((ConcurrentHashMultiset$c) this).val$b.hasNext();
    }

    @Override
    @CanIgnoreReturnValue
    public T next() {
        return ((ConcurrentHashMultiset$c) this).val$b.next();
    }
}
