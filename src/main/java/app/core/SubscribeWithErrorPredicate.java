package app.core;

import io.reactivex.exceptions.CompositeException;

/**
 * Completable that completes normally when the predicate accepts the upstream error.
 */
public final class SubscribeWithErrorPredicate extends CompletableBase {
    public final CompletionSource source;
    public final PredicateFunction<? super Throwable> errorPredicate;

    public SubscribeWithErrorPredicate(CompletionSource source, PredicateFunction<? super Throwable> errorPredicate) {
        this.source = source;
        this.errorPredicate = errorPredicate;
    }

    @Override public void subscribeActual(CompletionObserver observer) {
        source.subscribe(new ErrorHandlingObserver(observer));
    }
    
    public final class ErrorHandlingObserver implements CompletionObserver {
        public final CompletionObserver downstream;

        public ErrorHandlingObserver(CompletionObserver downstream) {
            this.downstream = downstream;
        }

        @Override public void onSubscribe(DisposableResource d) {
            downstream.onSubscribe(d);
        }

        @Override public void onComplete() {
            downstream.onComplete();
        }

        /**
         * If the predicate throws, throwIfFatal runs first, then downstream gets both errors in a
         * CompositeException.
         */
        @Override public void onError(Throwable e) {
            boolean swallow;
            try {
                swallow = errorPredicate.test(e);
            } catch (Throwable ex) {
                ErrorUtils.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }
            // Accepted errors become completion; rejected ones pass through unchanged.
            if (swallow) {
                downstream.onComplete();
            } else {
                downstream.onError(e);
            }
        }
    }
}
