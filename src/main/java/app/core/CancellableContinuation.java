/*
 * Extends a coroutine Continuation with cancellation by cause, cancellation handlers, resumption
 * through a dispatcher and tryResume variants that return an Object, which completeResume takes
 * back.
 */
package app.core;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;
public interface CancellableContinuation<T> extends Continuation<T> {
    void completeResume(Object token);

    void completeResumeWith(kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher, T value);

    boolean cancel(Throwable cause);

    void invokeOnCancellation(Function1<? super Throwable, Unit> handler);

    Object tryResume(T value, Object idempotent);

    Object tryResumeWithException(Throwable exception);

    Object tryResumeWithHandler(T value, Object idempotent, Function1<? super Throwable, Unit> onCancellation);

    final class Defaults {
        /**
         * Ignores cause, mask and marker and always cancels with a null cause.
         */
        public static boolean cancelDefault(CancellableContinuation continuation, Throwable cause, int mask, Object marker) {
            return continuation.cancel(null);
        }
    }
}
