package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Shared scope whose context is empty, so it carries no job and no dispatcher.
 */
public final class EmptyCoroutineScope implements CoroutineScopeOwner {
    public static final EmptyCoroutineScope INSTANCE = new EmptyCoroutineScope();

    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
