/*
 * Splits a CharSequence lazily into String pieces, with subclasses locating separators through
 * separatorStart and separatorEnd. hasNext runs a state machine: 2 means the next piece must be
 * computed, 1 means a piece waits in nextValue, 3 means the input is exhausted, and 4 marks a
 * computation in progress. next consumes the waiting piece and resets the state to 2. Pieces lie
 * between separators, so empty pieces are kept.
 */
package app.core;

import com.google.android.gms.internal.firebase_auth_api.zzae;
import com.google.android.gms.internal.firebase_auth_api.zzp;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class SplitIterator implements Iterator {
    /**
     * Counts the pieces still allowed; once it reaches 1, the next piece takes all remaining
     * input. For example, "a,b,c" split on "," with limit 2 gives "a" and "b,c".
     */
    public int limit;

    /**
     * Offset where the next search begins, or -1 once the final piece has been produced.
     */
    public int nextStart;
    public Object nextValue;
    public final CharSequence input;

    public int state;

    public SplitIterator(zzae splitter, CharSequence input) {
        this.state = 2;
        this.nextStart = 0;
        zzp trimmer = splitter.a;
        this.limit = Integer.MAX_VALUE;
        this.input = input;
    }

    @Override
    public final boolean hasNext() {
        int state = this.state;
        if (state == 4) {
            throw new IllegalStateException();
        }
        int i = state - 1;
        String string = null;
        if (state == 0) {
            throw null;
        }
        boolean result = true;
        if (i != 0) {
            if (i != 2) {
                // Set before searching, so a reentrant call, or any call after separatorStart or
                // separatorEnd threw, gets IllegalStateException.
                this.state = 4;
                int start = this.nextStart;
                while (true) {
                    int offset = this.nextStart;
                    if (offset == -1) {
                        this.state = 3;
                        break;
                    }
                    int separatorStart = separatorStart(offset);
                    int separatorEnd;
                    // With no further separator, the piece runs to the end of the input. So "a,"
                    // ends with an empty piece, and empty input yields one empty piece.
                    if (separatorStart == -1) {
                        separatorStart = this.input.length();
                        this.nextStart = -1;
                        separatorEnd = -1;
                    } else {
                        separatorEnd = separatorEnd(separatorStart);
                        this.nextStart = separatorEnd;
                    }
                    // An empty separator match at the start: step one character further and retry.
                    if (separatorEnd == start) {
                        separatorEnd++;
                        this.nextStart = separatorEnd;
                        if (separatorEnd > this.input.length()) {
                            this.nextStart = -1;
                        }
                        continue;
                    }
                    if (start < separatorStart) {
                        this.input.charAt(start);
                    }
                    if (start < separatorStart) {
                        this.input.charAt(separatorStart - 1);
                    }
                    int remaining = this.limit;
                    if (remaining == 1) {
                        separatorStart = this.input.length();
                        this.nextStart = -1;
                        if (separatorStart > start) {
                            this.input.charAt(separatorStart - 1);
                        }
                    } else {
                        this.limit = remaining - 1;
                    }
                    string = this.input.subSequence(start, separatorStart).toString();
                    break;
                }
                this.nextValue = string;
                if (this.state != 3) {
                    this.state = 1;
                    return result;
                }
            }
            result = false;
        }
        return result;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.state = 2;
            Object value = this.nextValue;
            this.nextValue = null;
            return value;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public abstract int separatorEnd(int i);

    public abstract int separatorStart(int i);
}
