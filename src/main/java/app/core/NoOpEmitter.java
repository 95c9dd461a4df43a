/*
 * Flow collector singleton that discards every emitted value and returns Unit at once, so it never
 * suspends.
 */
package app.core;

import kotlin.Unit;


import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
public final class NoOpEmitter implements FlowCollector<Object> {

    public static final NoOpEmitter INSTANCE = new NoOpEmitter();

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
