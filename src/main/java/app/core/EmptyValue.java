/*
 * Offers INSTANCE, a shared BaseValue built with a null value.
 */
package app.core;

public final class EmptyValue extends BaseValue {
    public static final EmptyValue INSTANCE = new EmptyValue();

    public EmptyValue() {
        super(null);
    }
}
