package app.core;

import kotlin.Unit;

/**
 * Observers receive Unit values through ValueSink, whatever V is.
 */
public interface ValueObserver<V> extends ValueSink<Unit> {
}
