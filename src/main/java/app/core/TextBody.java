/*
 * Holds body content as the string form of a non-null object, together with a prettyPrint flag.
 * Two bodies are equal only when their class, flag and text all match. toString returns the raw
 * text unless prettyPrint is set, in which case TextPrinter.appendText formats it.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
public final class TextBody extends Body {

    public final boolean prettyPrint;

    public final String text;

    public TextBody(Object text, boolean isJson) {
        super(null);
        Intrinsics.checkNotNullParameter(text, "body");
        this.prettyPrint = isJson;
        // The argument is converted to a string once, so later changes to a mutable argument do
        // not affect this body.
        this.text = text.toString();
    }

    @Override
    public String getContent() {
        return this.text;
    }

    @Override
    public boolean equals(Object arg) {
        if (this == arg) {
            return true;
        }
        if (arg != null && Intrinsics.areEqual(ReflectionFactory.getKotlinClass(TextBody.class), ReflectionFactory.getKotlinClass(arg.getClass()))) {
            TextBody textBody = (TextBody) arg;
            if (this.prettyPrint != textBody.prettyPrint) {
                return false;
            }
            return Intrinsics.areEqual(this.text, textBody.text);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With prettyPrint true this adds 1231 * 31 = 38161 to the text's hash; with false it adds
        // 1237 * 31 = 38347.
        return this.text.hashCode() + (Boolean.valueOf(this.prettyPrint).hashCode() * 31);
    }

    public String toString() {
        if (!this.prettyPrint) {
            return this.text;
        }
        StringBuilder builder = new StringBuilder();
        TextPrinter.appendText(builder, this.text);
        return builder.toString();
    }
}
