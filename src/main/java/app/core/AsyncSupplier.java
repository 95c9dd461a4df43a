/*
 * Single-method contract that hands out an RxJava Flowable of values of type T.
 */
package app.core;

import io.reactivex.Flowable;

public interface AsyncSupplier<T> {
    Flowable<T> get();
}
