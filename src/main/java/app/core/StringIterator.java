/*
 * Adapts the iterable in a zzgu's a field into a read-only Iterator that delegates hasNext and
 * next to that iterable's iterator and rejects remove.
 */
package app.core;

import com.google.android.gms.internal.auth.zzgu;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator<String> it;

    public StringIterator(zzgu i) {
        this.it = i.a.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.it.hasNext();
    }

    @Override
    public final Object next() {
        return (String) this.it.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
