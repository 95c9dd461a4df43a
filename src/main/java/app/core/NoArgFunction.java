/*
 * Kotlin Function type for functions that take no arguments and return R.
 */
package app.core;


import kotlin.Function;
public interface NoArgFunction<R> extends Function<R> {
    R invoke();
}
