/*
 * Subclasses supply delegate(), and the string form is exactly the delegate's string.
 */
package app.core;

public abstract class DelegatingValue {
    public abstract Object delegate();

    @Override
    public String toString() {
        return delegate().toString();
    }
}
