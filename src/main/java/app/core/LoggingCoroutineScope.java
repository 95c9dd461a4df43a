package app.core;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class LoggingCoroutineScope extends AbstractCoroutine<Unit> {
    public LoggingCoroutineScope(CoroutineContext coroutineContext, boolean active) {
        super(coroutineContext, true, active);
    }

    // Hands the failure to the shared handler and reports it as handled.
    @Override
    public boolean handleJobException(Throwable throwable) {
        // Returning true reports the failure as handled once it has gone to the shared handler.
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), throwable);
        return true;
    }
}
