package app.core;

import kotlin.collections.CharIterator;

/**
 * An iterator over a [CharSequence].
 */
public final class CharSequenceIterator extends CharIterator {
    public final CharSequence sequence;
    /**
     * Starts at 0 and always points at the next character to return.
     */
    public int index;

    public CharSequenceIterator(CharSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public boolean hasNext() {
        // The length is read on every call, so a mutable sequence's current length is used.
        return index < sequence.length();
    }

    /**
     * Returns the next character in the sequence and advances the iteration position by one.
     */
    @Override
    public char nextChar() {
        // Calling this past the end lets charAt throw IndexOutOfBoundsException.
        return sequence.charAt(index++);
    }
}
