/*
 * Pairs a readable property with a Setter that takes the receiver and a new value and also
 * observes values.
 */
package app.core;

import kotlin.Unit;


import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function2;
public interface PropertyAccessor<T, V> extends PropertyGetter<T, V>, KProperty {
	PropertyAccessor.Setter<T, V> getSetter();

	public interface Setter<T, V> extends ValueObserver<V>, Function2<T, V, Unit> {
	}
}
