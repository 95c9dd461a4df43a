package app.core;

/**
 * Observers receive UnitObject values through ValueSink, whatever V is.
 */
public interface ValueObserver<V> extends ValueSink<UnitObject> {
}
