package app.core;

/**
 * Single-method source of a T, read through get().
 */
public interface ValueProvider<T> {
    T get();
}
