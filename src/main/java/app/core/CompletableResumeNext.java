/*
 * Completable that subscribes to a source and, if that source fails, asks a mapper for a fallback
 * Completable and continues with it. Both subscriptions report their Disposable into one
 * SequentialDisposable that is handed downstream first, so disposing downstream reaches whichever
 * source is current. Completion of either source completes downstream, and errors from the
 * fallback pass straight through.
 */
package app.core;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class CompletableResumeNext extends Completable {

    public final CompletableSource source;

    public final Function<? super Throwable, ? extends CompletableSource> mapper;

    public CompletableResumeNext(CompletableSource source, Function<? super Throwable, ? extends CompletableSource> errorMapper) {
        this.source = source;
        this.mapper = errorMapper;
    }

    @Override
    public void subscribeActual(CompletableObserver s) {
        // Given to downstream before subscribing upstream, so disposal is possible from the very
        // start.
        SequentialDisposable sd = new SequentialDisposable();
        s.onSubscribe(sd);

        source.subscribe(new ResumeNextObserver(s, sd));
    }

    public final class ResumeNextObserver implements CompletableObserver {

        public final CompletableObserver downstream;

        public final SequentialDisposable sd;

        public ResumeNextObserver(CompletableObserver s, SequentialDisposable sd) {
            this.downstream = s;
            this.sd = sd;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Records the first source's Disposable so that downstream disposal reaches it.
            sd.update(d);
        }

        @Override
        public void onError(Throwable e) {
            CompletableSource c;

            // If the mapper throws, fatal errors are rethrown first; otherwise downstream gets a
            // CompositeException holding the mapper's exception and then the original one.
            try {
                c = mapper.apply(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(new CompositeException(ex, e));
                return;
            }

            // A null fallback becomes a NullPointerException whose cause is the original error.
            if (c == null) {
                NullPointerException npe = new NullPointerException("The CompletableConsumable returned is null");
                npe.initCause(e);
                downstream.onError(npe);
                return;
            }

            // Through onSubscribe, the fallback's Disposable takes the first source's place in sd.
            c.subscribe(new FallbackObserver());
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        public final class FallbackObserver implements CompletableObserver {

            @Override
            public void onSubscribe(Disposable d) {
                sd.update(d);
            }

            @Override
            public void onError(Throwable e) {
                // Fallback errors are not mapped again, so at most one resume happens per
                // subscription.
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }

        }
    }
}
