/*
 * Kotlin function type that can also report how many parameters it takes.
 */
package app.core;

import kotlin.jvm.internal.FunctionBase;

public interface ArityFunction<R> extends FunctionBase<R> {
    int getArity();
}
