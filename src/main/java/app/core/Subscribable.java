/*
 * Declares a source that hands values to an RxJava Observer on subscribe.
 */
package app.core;

import io.reactivex.Observer;

public interface Subscribable<T> {
    void subscribe(Observer<? super T> observer);
}
