package app.core;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

public class LoggingCoroutineScope extends BaseCoroutine<Unit> {
    public LoggingCoroutineScope(CoroutineContext coroutineContext, boolean active) {
        super(coroutineContext, true, active);
    }

    // Hands the failure to the shared handler and reports it as handled.
    @Override
    public boolean handleJobException(Throwable throwable) {
        // Returning true reports the failure as handled once it has gone to the shared handler.
        Logger2.handleException(this.tag, throwable);
        return true;
    }
}
