/*
 * Gives access to a Kotlin Function through getFunctionDelegate.
 */
package app.core;


import kotlin.Function;
public interface FunctionDelegateHolder {
    Function<?> getFunctionDelegate();
}
