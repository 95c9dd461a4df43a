/*
 * Runs a suspending block as a coroutine. The block is turned into a continuation at construction,
 * with this coroutine passed as both receiver and completion, and it starts only when onStart
 * calls the cancellable start on it.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;


import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ProducerCoroutine<T> extends BaseCoroutine<T> {
    public final Continuation<Unit> job;

    public ProducerCoroutine(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2) {
        super(coroutineContext, false);
        this.job = R$dimen.createCoroutineUnintercepted(function2, this, this);
    }

    @Override
    public void onStart() {
        FragmentBinding.startCoroutineCancellable(this.job, this);
    }
}
