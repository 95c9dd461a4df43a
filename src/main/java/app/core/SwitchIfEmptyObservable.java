/*
 * Mirrors a source and, when that source completes without emitting anything, continues with a
 * fallback source instead. subscribeActual creates one SwitchIfEmptyObserver, hands its arbiter to
 * the downstream first, then subscribes the observer to the source. The same observer is later
 * subscribed to the fallback, and the arbiter swaps in whichever upstream is current, so disposal
 * from downstream reaches it.
 */
package app.core;

import io.reactivex.internal.disposables.SequentialDisposable;

public final class SwitchIfEmptyObservable<T> extends Observable<T, T> {
    public final ObservableSource<? extends T> fallback;

    public SwitchIfEmptyObservable(ObservableSource<T> observableSource, ObservableSource<? extends T> observableSource2) {
        super(observableSource);
        this.fallback = observableSource2;
    }

    @Override // app.core.Observable
    public void subscribeActual(RxObserver<? super T> rxObserver) {
        SwitchIfEmptyObserver switchIfEmptyObserver = new SwitchIfEmptyObserver(rxObserver, this.fallback);
        // The arbiter must reach downstream before any upstream signal, so a dispose call can
        // cancel the source or, later, the fallback.
        rxObserver.onSubscribe(switchIfEmptyObserver.arbiter);
        this.source.subscribe(switchIfEmptyObserver);
    }

    public static final class SwitchIfEmptyObserver<T> implements RxObserver<T> {
        public final SequentialDisposable arbiter;
        public final RxObserver<? super T> downstream;
        public final ObservableSource<? extends T> fallback;
        /**
         * True until the source emits an item or completes; it decides whether a completion goes
         * downstream or starts the fallback.
         */
        public boolean firstSource;

        public SwitchIfEmptyObserver(RxObserver<? super T> rxObserver, ObservableSource<? extends T> observableSource) {
            this.downstream = rxObserver;
            this.fallback = observableSource;
            this.firstSource = true;
            this.arbiter = new SequentialDisposable();
        }

        @Override // app.core.RxObserver
        public void onComplete() {
            // Example: the source completes empty, and the fallback emits 1 and 2 and then
            // completes, so downstream sees 1, 2, complete. An empty fallback completes downstream
            // too.
            if (!this.firstSource) {
                this.downstream.onComplete();
                return;
            }
            this.firstSource = false;
            this.fallback.subscribe(this);
        }

        @Override // app.core.RxObserver
        public void onError(Throwable th) {
            // An error from either source ends the stream; it never triggers the fallback.
            this.downstream.onError(th);
        }

        @Override // app.core.RxObserver
        public void onNext(T t) {
            if (this.firstSource) {
                this.firstSource = false;
            }
            this.downstream.onNext(t);
        }

        @Override // app.core.RxObserver
        public void onSubscribe(Disposable disposable) {
            // update replaces the source's disposable with the fallback's and disposes the old
            // one.
            this.arbiter.update(disposable);
        }
    }
}
