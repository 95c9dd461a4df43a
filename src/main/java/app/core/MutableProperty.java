package app.core;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;
public interface MutableProperty<V> extends ReadableProperty<V>, AlarmSetting {

    public interface Setter<V> extends ValueObserver<V>, Function1<V, Unit> {
    }

    /**
     * Returns the setter, which takes a new value and returns Unit.
     */
    Setter<V> getSetter();
}
