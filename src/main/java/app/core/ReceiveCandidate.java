/*
 * Declares three operations on a value of type R: complete, takeResult and tryResume, the last
 * returning a Marker3.
 */
package app.core;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public interface ReceiveCandidate<R> {
    void complete(R parameter);

    Object takeResult();

    Marker3 tryResume(R parameter, LockFreeLinkedListNode.c condition);
}
