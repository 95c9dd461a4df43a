package app.core;

import io.reactivex.internal.operators.observable.ObservableScalarXMap$ScalarDisposable;

public final class ScalarObservable<T> extends ReactiveSource<T> implements ScalarValueSource<T> {

    public final T value;

    public ScalarObservable(T value) {
        this.value = value;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        ObservableScalarXMap$ScalarDisposable sd = new ObservableScalarXMap$ScalarDisposable<>(observer, value);
        // The observer gets the disposable before run delivers the value, so it can dispose before
        // the value is emitted.
        observer.onSubscribe(sd);
        sd.run();
    }

    @Override
    public T call() {
        return value;
    }
}
