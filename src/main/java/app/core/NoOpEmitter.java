package app.core;

import kotlin.Unit;


import kotlin.coroutines.Continuation;
public final class NoOpEmitter implements Marker<Object> {

    public static final NoOpEmitter INSTANCE = new NoOpEmitter();

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
