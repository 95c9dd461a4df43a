/*
 * An RxJava Observable that emits one fixed value to each subscriber and also returns it directly
 * from call(), for operators that can use a scalar without subscribing.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;

public final class ScalarObservable<T> extends Observable<T> implements ScalarCallable<T> {

    public final T value;

    public ScalarObservable(T value) {
        this.value = value;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ObservableScalarXMap.ScalarDisposable sd = new ObservableScalarXMap.ScalarDisposable<>(observer, value);
        // onSubscribe runs before run so the observer holds the disposable before the value
        // arrives.
        observer.onSubscribe(sd);
        sd.run();
    }

    @Override
    public T call() {
        return value;
    }
}
