/*
 * Presents the pieces of a character sequence, split by a zzfmg splitter, as an Iterable, and
 * formats them like a list. Each call to iterator hands the splitter and the text to the
 * splitter's b field, so the text is split again on every iteration and on every toString call.
 */
package app.core;

import com.google.android.gms.internal.ads.zzfmg;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public final class StringSplitIterable implements Iterable<String> {
    public final zzfmg splitter;
    public final CharSequence toSplit;

    public StringSplitIterable(zzfmg splitter, CharSequence toSplit) {
        this.splitter = splitter;
        this.toSplit = toSplit;
    }

    @Override
    public final Iterator<String> iterator() {
        zzfmg splitter = this.splitter;
        return splitter.b.b(splitter, this.toSplit);
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilders.startingWith('[');
        Iterator<String> it = iterator();
        try {
            // For pieces a, b and c the result is "[a, b, c]"; if there are no pieces, the result
            // is "[]".
            if (it.hasNext()) {
                Object first = it.next();
                Objects.requireNonNull(first);
                ((Appendable) builder).append(first instanceof CharSequence ? (CharSequence) first : first.toString());
                while (it.hasNext()) {
                    ((Appendable) builder).append((CharSequence) ", ");
                    Object next = it.next();
                    Objects.requireNonNull(next);
                    ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                }
            }
            builder.append(']');
            return builder.toString();
        } catch (IOException e) {
            // A StringBuilder's append does not throw IOException, so this branch only satisfies
            // the Appendable signature.
            throw new AssertionError(e);
        }
    }
}
