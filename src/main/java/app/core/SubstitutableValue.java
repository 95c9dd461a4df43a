/*
 * A TypeElement that carries ValueData and can be rebuilt through a TypeSubstitutor.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface SubstitutableValue extends TypeElement {
    ValueData getValue();

    SubstitutableValue substitute(TypeSubstitutor typeSubstitutor);
}
