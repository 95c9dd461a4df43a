package app.core;


import kotlin.jvm.functions.Function2;
public interface FunctionDelegateHolder {
    /**
     * Implementers expose a Function2 whose result type is left open.
     */
    Function2<?> getFunctionDelegate();
}
