package app.core;

public interface MutableProperty<V> extends ReadableProperty<V>, AlarmSetting {

    public interface Setter<V> extends ValueObserver<V>, Function1<V, UnitObject> {
    }

    /**
     * Returns the setter, which takes a new value and returns UnitObject.
     */
    Setter<V> getSetter();
}
