/*
 * Wraps a coroutine continuation so that it runs under a replacement context. Resumption is
 * forwarded unchanged to the delegate, while getContext reports the supplied context. For stack
 * walking, the delegate is exposed as the caller frame only when it is itself one, and no
 * stack-trace element of its own is given.
 */
package app.core;


import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ContinuationWrapper<T> implements Continuation<T>, CallerFrame {

    public final Continuation<T> delegate;
    public final CoroutineContext context;

    public ContinuationWrapper(Continuation<? super T> delegate, CoroutineContext context) {
        // The wildcard continuation is narrowed to Continuation<T> by an unchecked cast.
        this.delegate = (Continuation<T>) delegate;
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    @Override
    public CallerFrame getCallerFrame() {
        return delegate instanceof CallerFrame ?
                (CallerFrame) delegate :
                null;
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }

}
