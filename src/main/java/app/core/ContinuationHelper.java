/*
 * Helpers that move coroutine results between plain values and Result objects. unwrapResult turns
 * a BannerData holder into a failed Result and any other value into a successful one. wrapResult
 * goes the other way: it wraps failures in BannerData and pairs successes with the given function
 * when one is supplied. resumeDispatched reads a continuation's state, builds the Result and
 * resumes either directly or, when the flag is set, inside the delegate's thread context.
 */
package app.core;


import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;
import kotlin.Result;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ThreadContextKt;

public final class ContinuationHelper {
    public static ScopedComponent createNullContinuation(ContinuationScope scope, int i) {
        // The scope and i are ignored; each call returns a new NullContinuation built with null.
        return new NullContinuation(null);
    }

    public static final <T> Object unwrapResult(Object obj, Continuation<? super T> continuation2) {
        if (obj instanceof BannerData) {
            return Result.constructor_impl(ResultKt.e(((BannerData) obj).exception));
        }
        return Result.constructor_impl(obj);
    }

    public static final <T> void resumeDispatched(ResumableContinuation<? super T> resumableContinuation, Continuation<? super T> continuation2, boolean z) {
        Object takeState = resumableContinuation.takeState();
        Throwable exceptionOf = resumableContinuation.exceptionOf(takeState);
        // A stored exception takes priority: if exceptionOf finds one, the Result fails with it
        // and takeValue is not consulted.
        Object result = Result.constructor_impl(exceptionOf != null ? ResultKt.e(exceptionOf) : resumableContinuation.takeValue(takeState));
        if (z) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation2;
            Continuation delegate = dispatchedContinuation.continuation;
            Object obj = dispatchedContinuation.countOrElement;
            CoroutineContext context = delegate.getContext();
            Object previousState = ThreadContextKt.c(context, obj);
            UndispatchedCoroutine undispatchedCoroutine;
            if (previousState != ThreadContextKt.a) {
                undispatchedCoroutine = kotlinx.coroutines.b.b(delegate, context, previousState);
            } else {
                undispatchedCoroutine = null;
            }
            // The finally block restores the previous thread context even if resumeWith throws,
            // unless an UndispatchedCoroutine exists and its clearThreadContext returns false.
            try {
                dispatchedContinuation.continuation.resumeWith(result);
            } finally {
                if (undispatchedCoroutine == null || undispatchedCoroutine.clearThreadContext()) {
                    ThreadContextKt.a(context, previousState);
                }
            }
        } else {
            continuation2.resumeWith(result);
        }
    }

    public static final <T> Object wrapResult(Object obj, Function1<? super Throwable, Unit> function1) {
        Throwable exception = Result.exceptionOrNull_impl(obj);
        if (exception == null) {
            if (function1 != null) {
                obj = new BannerAd(obj, function1);
            }
            return obj;
        }
        return new BannerData(exception, false, 2);
    }

    public static Object wrapResult$default(Object obj, Function1 function1, int i) {
        // The function and mask i are ignored and null is always passed, so successful values come
        // back unwrapped.
        return wrapResult(obj, null);
    }

    public static final boolean isResumeMode(int i) {
        // Only modes 1 and 2 count; e.g. 0 or 3 give false.
        return i == 1 || i == 2;
    }
}
