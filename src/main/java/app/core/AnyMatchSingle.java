/*
 * Emits true as soon as any source element passes the predicate, and false if the source completes
 * without a match. An error, from the source or thrown by the predicate, is passed to the Single
 * observer instead. MatchObserver subscribes to the source and sets its done flag on the first
 * terminal outcome. After that flag is set, later items are dropped and late errors go to
 * RxJavaPlugins, so the downstream sees exactly one signal. fuseToObservable() gives the same
 * check as an ObservableAny.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableAny;
import io.reactivex.plugins.RxJavaPlugins;

public final class AnyMatchSingle<T> extends Single<Boolean> implements FuseToObservable<Boolean> {
    public final ObservableSource<T> source;
    public final Predicate<? super T> predicate;

    public AnyMatchSingle(ObservableSource<T> observableSource, Predicate<? super T> predicateFunction) {
        this.source = observableSource;
        this.predicate = predicateFunction;
    }

    @Override
    public Observable<Boolean> fuseToObservable() {
        return new ObservableAny<>(this.source, this.predicate);
    }

    @Override
    public void subscribeActual(SingleObserver<? super Boolean> singleObserverCallback) {
        // Each Single subscription creates a fresh MatchObserver, so done and upstream are never
        // shared between subscribers.
        this.source.subscribe(new MatchObserver<>(singleObserverCallback, this.predicate));
    }

    public static final class MatchObserver<T> implements Observer<T>, Disposable {
        public Disposable upstream;
        /**
         * Set once a terminal signal has been sent downstream; it stays true afterwards.
         */
        public boolean done;
        public final SingleObserver<? super Boolean> downstream;
        public final Predicate<? super T> predicate;

        public MatchObserver(SingleObserver<? super Boolean> singleObserverCallback, Predicate<? super T> predicateFunction) {
            this.downstream = singleObserverCallback;
            this.predicate = predicateFunction;
        }

        @Override
        public void dispose() {
            // Works only after onSubscribe has stored upstream; before that upstream is null.
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            // An empty source reaches this with done still false, so it yields FALSE.
            if (!this.done) {
                this.done = true;
                this.downstream.onSuccess(Boolean.FALSE);
            }
        }

        @Override
        public void onError(Throwable th) {
            // Once the downstream has already terminated, it cannot take another signal, so the
            // error goes to the global RxJavaPlugins handler.
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public void onNext(T t) {
            if (this.done) {
                return;
            }
            boolean matched;
            try {
                matched = this.predicate.test(t);
            } catch (Throwable th) {
                // Fatal errors are rethrown; any other predicate failure cancels the source and is
                // then reported as the result.
                Exceptions.throwIfFatal(th);
                this.upstream.dispose();
                onError(th);
                return;
            }
            // Example: source 1, 3, 4 with an even-number test gives false, false, true, so the
            // third item sends TRUE and cancels the source.
            if (matched) {
                // done is set before disposing, so any item that arrives during disposal returns
                // early.
                this.done = true;
                this.upstream.dispose();
                this.downstream.onSuccess(Boolean.TRUE);
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate refuses a second subscription while upstream is already set, so only the
            // first Disposable is kept and forwarded.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }
}
