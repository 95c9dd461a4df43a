/*
 * Emits the elements of an Iterable to an RxJava Observer, asking the Iterable for a fresh
 * iterator on each subscription. subscribeActual first gets the iterator and probes hasNext. A
 * failure in either step becomes onError, and an empty iterator completes at once without any
 * IteratorSubscription being created. Otherwise the IteratorSubscription is passed to onSubscribe,
 * where the observer may ask for synchronous fusion; if it does, the observer pulls elements
 * through poll and the push loop is skipped. Unfused, the loop pushes each element itself and
 * checks the volatile disposed flag before and after every onNext.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.observers.BasicQueueDisposable;

import java.util.Iterator;
import java.util.Objects;

public final class IterableSource<T> extends Observable<T> {
    public final Iterable<? extends T> source;

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        Iterator<? extends T> it;
        try {
            it = this.source.iterator();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            EmptyDisposable.error(th, observer);
            return;
        }
        boolean hasNext;
        try {
            hasNext = it.hasNext();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            EmptyDisposable.error(th, observer);
            return;
        }
        if (!hasNext) {
            EmptyDisposable.complete(observer);
            return;
        }
        IteratorSubscription<T> iteratorSubscription = new IteratorSubscription<>(observer, it);
        observer.onSubscribe(iteratorSubscription);
        // When onSubscribe fused, the observer drains through poll, so pushing here as well would
        // deliver every element twice.
        if (!iteratorSubscription.outputFused) {
            boolean hasNext2;
            do {
                if (iteratorSubscription.disposed) {
                    return;
                }
                T next;
                try {
                    next = iteratorSubscription.iterator.next();
                    // A null element is turned into onError, because RxJava forbids null onNext
                    // values.
                    Objects.requireNonNull(next, "The iterator returned a null value");
                } catch (Throwable th2) {
                    Exceptions.throwIfFatal(th2);
                    iteratorSubscription.downstream.onError(th2);
                    return;
                }
                iteratorSubscription.downstream.onNext(next);
                // Checked again after onNext because the observer may dispose from inside that
                // call; in that case hasNext is not called again.
                if (iteratorSubscription.disposed) {
                    return;
                }
                try {
                    hasNext2 = iteratorSubscription.iterator.hasNext();
                } catch (Throwable th3) {
                    Exceptions.throwIfFatal(th3);
                    iteratorSubscription.downstream.onError(th3);
                    return;
                }
            } while (hasNext2);
            if (!iteratorSubscription.disposed) {
                iteratorSubscription.downstream.onComplete();
            }
        }
    }

    public IterableSource(Iterable<? extends T> iterable) {
        this.source = iterable;
    }

    public static final class IteratorSubscription<T> extends BasicQueueDisposable<T> {
        public volatile boolean disposed;
        public boolean empty;
        public final Observer<? super T> downstream;
        public final Iterator<? extends T> iterator;
        public boolean outputFused;
        public boolean started;

        @Override
        public final void clear() {
            // Marking the subscription empty makes later poll calls return null without touching
            // the iterator.
            this.empty = true;
        }

        @Override
        public final void dispose() {
            this.disposed = true;
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public final boolean isEmpty() {
            return this.empty;
        }

        @Override
        public final T poll() {
            if (this.empty) {
                return null;
            }
            // The first poll skips hasNext because subscribeActual already saw it return true;
            // later polls call hasNext and latch empty once it is false.
            if (this.started) {
                if (!this.iterator.hasNext()) {
                    this.empty = true;
                    return null;
                }
            } else {
                this.started = true;
            }
            T next = this.iterator.next();
            Objects.requireNonNull(next, "The iterator returned a null value");
            return next;
        }

        @Override
        public final int requestFusion(int i) {
            // Only synchronous fusion (bit value 1) is granted. A request for ANY (3) returns 1,
            // while an ASYNC-only request (2) returns 0 and the push loop runs instead.
            if ((i & 1) == 0) {
                return 0;
            }
            this.outputFused = true;
            return 1;
        }

        public IteratorSubscription(Observer<? super T> observer, Iterator<? extends T> it) {
            this.downstream = observer;
            this.iterator = it;
        }
    }
}
