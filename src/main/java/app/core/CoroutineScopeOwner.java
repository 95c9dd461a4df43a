/*
 * Exposes the CoroutineContext of an implementer through a single getter.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScopeOwner {
    CoroutineContext getCoroutineContext();
}
