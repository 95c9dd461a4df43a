package app.core;

import kotlin.coroutines.CoroutineContext;

public final class ProducerCoroutine<T> extends BaseCoroutine<T> {
    public final Continuation2<Unit> job;

    public ProducerCoroutine(CoroutineContext coroutineContext, Function2<? super CoroutineScopeOwner, ? super Continuation2<? super T>, ? extends Object> function2) {
        super(coroutineContext, false);
        this.job = R$dimen.createCoroutineUnintercepted(function2, this, this);
    }

    @Override
    public void onStart() {
        FragmentBinding.startCoroutineCancellable(this.job, this);
    }
}
