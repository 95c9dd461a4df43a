/*
 * A Completable that subscribes to a source and lets a predicate decide what happens to an error.
 * If the predicate returns true, the error becomes normal completion; otherwise the error passes
 * downstream unchanged. Subscription and completion signals go straight to the downstream
 * observer.
 */
package app.core;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

public final class SubscribeWithErrorPredicate extends Completable {
    public final CompletableSource source;
    public final Predicate<? super Throwable> errorPredicate;

    public SubscribeWithErrorPredicate(CompletableSource source, Predicate<? super Throwable> errorPredicate) {
        this.source = source;
        this.errorPredicate = errorPredicate;
    }

    @Override public void subscribeActual(CompletableObserver observer) {
        source.subscribe(new ErrorHandlingObserver(observer));
    }
    
    public final class ErrorHandlingObserver implements CompletableObserver {
        public final CompletableObserver downstream;

        public ErrorHandlingObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override public void onComplete() {
            downstream.onComplete();
        }

        @Override public void onError(Throwable e) {
            boolean swallow;
            try {
                swallow = errorPredicate.test(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }
            if (swallow) {
                // The downstream sees plain completion and never learns that the matched error
                // occurred.
                downstream.onComplete();
            } else {
                downstream.onError(e);
            }
        }
    }
}
