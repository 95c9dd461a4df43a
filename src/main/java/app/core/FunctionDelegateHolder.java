package app.core;

public interface FunctionDelegateHolder {
    /**
     * Implementers expose a Function2 whose result type is left open.
     */
    Function2<?> getFunctionDelegate();
}
