/*
 * Callback that takes one value and may throw any checked exception.
 */
package app.core;

public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}
