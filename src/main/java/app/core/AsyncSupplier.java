package app.core;

/**
 * Values arrive through a Flowable, which callers subscribe to.
 */
public interface AsyncSupplier<T> {
    Flowable<T> get();
}
