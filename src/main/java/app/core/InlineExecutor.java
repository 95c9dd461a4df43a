/*
 * Executor whose execute and toString both throw NullPointerException through throw null. execute
 * reads EmptyCoroutineContext.INSTANCE first but does nothing with it.
 */
package app.core;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Placeholder executor; both of its methods always throw.
 */
public final class InlineExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        throw null;
    }

    @Override
    public String toString() {
        throw null;
    }
}
