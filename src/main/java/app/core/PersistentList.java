/*
 * Immutable singly linked list in which each node stores a head value, the rest of the list and
 * its own length. A node of size 0, with null head and tail, marks the end. Removal copies only
 * the nodes before the first match and shares everything after it. Iteration walks the tails until
 * it reaches that end node.
 */
package app.core;

import java.util.Iterator;

/**
 * Simple, minimally functional, immutable lists.
 */
public final class PersistentList<E> implements Iterable<E> {
    public final int size;
    public final E head;
    public final PersistentList<E> tail;

    public static final PersistentList<Object> EMPTY = new PersistentList<>();

    public PersistentList() {
        this.head = null;

        this.tail = null;
        this.size = 0;
    }

    public PersistentList(E head, PersistentList<E> tail) {
        this.head = head;
        this.tail = tail;
        // The tail must not be null. For example, a node over EMPTY has size 1, and a node over
        // that one has size 2.
        this.size = tail.size + 1;
    }

    public final PersistentList<E> without(Object o) {
        // Only the first matching element is removed. For example, removing b from [a, b, c]
        // builds one new node holding a that points at the shared [c] node.
        if (size == 0)
            return this;
        else if (head.equals(o))
            return tail;
        else {
            PersistentList<E> newTail = tail.without(o);
            // The identity check returns this unchanged when nothing matched, so no nodes are
            // allocated and callers can detect "not found" with ==.
            if(newTail == tail)
                return this;
            else
                return new PersistentList<E>(head, newTail);
        }
    }

    @Override
    public Iterator<E> iterator() {
        return new PersistentListIterator<>(nodeAt(0));
    }

    public final PersistentList<E> nodeAt(int index) {
        // An index equal to size is allowed and returns the end node. For example, nodeAt(2) on a
        // two-element list gives the empty terminator. The recursion depth equals the index.
        if (index < 0 || index > size)
            throw new IndexOutOfBoundsException();
        if (index == 0)
            return this;
        return tail.nodeAt(index - 1);
    }

    public static class PersistentListIterator<E> implements Iterator<E> {
        public PersistentList<E> l;

        public PersistentListIterator(PersistentList<E> list) {
            l = list;
        }

        @Override
        public boolean hasNext() {
            // The end node has size 0, which is what stops iteration.
            return l.size > 0;
        }

        @Override
        public E next() {
            E value = l.head;
            l = l.tail;
            return value;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
