/*
 * Adapts a ValueStream so it can also act as a Flow and be fused. collect and getValue pass
 * straight through to the upstream stream. fuse hands this wrapper to ValueStreams.fuse together
 * with the given context, int and overflow policy. The scope is kept alongside the upstream.
 */
package app.core;


import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class FlowWrapper<T> implements ValueStream<T>, Flow, FusibleSource<T> {
    public final ScopeHandle scope;
    public final ValueStream<T> upstream;

    public FlowWrapper(ValueStream<? extends T> upstream, ScopeHandle scope) {
        this.scope = scope;
        // Unchecked cast that widens the upstream's element type bound to T.
        this.upstream = (ValueStream<T>) upstream;
    }

    @Override
    public Object collect(Marker marker, Continuation continuation2) {
        return this.upstream.collect(marker, continuation2);
    }

    @Override
    public Flow<T> fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return ValueStreams.fuse(this, coroutineContext, i, bufferOverflow);
    }

    @Override
    public T getValue() {
        return this.upstream.getValue();
    }
}
