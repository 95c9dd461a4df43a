/*
 * Shared CoroutineScope with an empty context: it has no Job or dispatcher, so coroutines launched
 * in it are tied to no lifecycle and cannot be cancelled through the scope.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyCoroutineScope implements CoroutineScope {
    public static final EmptyCoroutineScope INSTANCE = new EmptyCoroutineScope();

    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
