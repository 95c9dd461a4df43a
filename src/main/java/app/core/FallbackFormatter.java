/*
 * Wraps a TextJoiner so that a null argument renders as a fixed text and every other argument is
 * formatted by the delegate.
 */
package app.core;

public class FallbackFormatter extends TextJoiner {
    public final String nullText;
    public final TextJoiner delegate;

    public FallbackFormatter(TextJoiner delegate, TextJoiner builder, String nullText) {
        super(builder, null);
        this.delegate = delegate;
        this.nullText = nullText;
    }

    @Override
    public CharSequence toText(Object arg) {
        return arg == null ? this.nullText : this.delegate.toText(arg);
    }
}
