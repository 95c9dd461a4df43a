package app.core;


import kotlin.jvm.functions.Function2;
public interface NoArgFunction<R> extends Function2<R> {
    /**
     * Calls the function with no arguments and returns its R result.
     */
    R invoke();
}
