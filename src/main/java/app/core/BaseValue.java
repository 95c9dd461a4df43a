package app.core;

/** A value holder; {@link EmptyValue} holds none. */
public class BaseValue {
    public final Object value;

    public BaseValue(Object value) {
        this.value = value;
    }
}
