package app.core;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.SequentialDisposable;

/**
 * When the source fails, this subscribes to the Completable that the mapper returns for the error
 * and relays that Completable's outcome instead.
 */
public final class CompletableResumeNext extends Completable {

    public final CompletableSource source;

    public final MappingFunction<? super Throwable, ? extends CompletableSource> mapper;

    public CompletableResumeNext(CompletableSource source, MappingFunction<? super Throwable, ? extends CompletableSource> errorMapper) {
        this.source = source;
        this.mapper = errorMapper;
    }

    @Override
    public void subscribeActual(CompletionObserver s) {
        // The disposable reaches downstream before subscription, so disposing it cancels whichever
        // of the source or the fallback is current.
        SequentialDisposable sd = new SequentialDisposable();
        s.onSubscribe(sd);

        source.subscribe(new ResumeNextObserver(s, sd));
    }

    public final class ResumeNextObserver implements CompletionObserver {

        public final CompletionObserver downstream;

        public final SequentialDisposable sd;

        public ResumeNextObserver(CompletionObserver s, SequentialDisposable sd) {
            this.downstream = s;
            this.sd = sd;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // update replaces and disposes the previous disposable. The same slot later holds the
            // fallback's disposable.
            sd.update(d);
        }

        @Override
        public void onError(Throwable e) {
            CompletableSource c;

            try {
                c = mapper.apply(e);
            } catch (Throwable ex) {
                // Fatal errors are rethrown. Any other mapper failure is reported together with
                // the original error.
                ErrorUtils.throwIfFatal(ex);
                downstream.onError(new CompositeException(ex, e));
                return;
            }

            // A null fallback is reported as a NullPointerException whose cause is the original
            // error.
            if (c == null) {
                NullPointerException npe = new NullPointerException("The CompletableConsumable returned is null");
                npe.initCause(e);
                downstream.onError(npe);
                return;
            }

            c.subscribe(new FallbackObserver());
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        public final class FallbackObserver implements CompletionObserver {

            @Override
            public void onSubscribe(Disposable d) {
                sd.update(d);
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the fallback go downstream unchanged. There is no second resume.
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }

        }
    }
}
