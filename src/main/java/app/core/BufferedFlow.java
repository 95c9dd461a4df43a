/*
 * Flow operator that places an upstream flow behind a channel with a chosen coroutine context,
 * buffer capacity and overflow policy. g builds a copy with new settings around the same upstream,
 * h exposes that upstream, and j collects the upstream straight into the given collector.
 */
package app.core;

import kotlin.Unit;


import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

public final class BufferedFlow<T> extends kotlinx.coroutines.flow.internal.b<T, T> {
    public BufferedFlow(Flow flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int i2) {
        // Bits in i2 mark arguments that were left out: bit 2 sets the context to empty, bit 4
        // sets the capacity to -3 and bit 8 sets the overflow to SUSPEND.
        super(flow, (i2 & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (i2 & 4) != 0 ? -3 : i, (i2 & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }

    @Override
    public kotlinx.coroutines.flow.internal.a<T> g(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return new BufferedFlow<>(this.d, coroutineContext, i, bufferOverflow);
    }

    @Override
    public Flow<T> h() {
        return this.d;
    }

    @Override
    public Object j(Marker<? super T> marker, Continuation<? super Unit> continuation2) {
        Object collect = this.d.collect(marker, continuation2);
        // The suspension marker is returned as is so the caller suspends; otherwise collection has
        // finished and Unit is returned.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    public BufferedFlow(Flow<? extends T> flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(flow, coroutineContext, i, bufferOverflow);
    }
}
