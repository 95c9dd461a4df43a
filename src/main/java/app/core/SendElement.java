/*
 * Represents a sender suspended on a channel, holding the element to send and the sender's
 * continuation. tryResumeSend tries to resume the sender with Unit and returns the resume token on
 * success or null on failure; completeSend then completes the resume with that token. onClosed
 * instead resumes the sender with a failure built from the closed channel's send error.
 */
package app.core;

import kotlin.Unit;

import kotlin.Result;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public class SendElement<E> extends PendingSend {

    public final CancellableContinuation<Unit> continuation;
    public final E element;

    public SendElement(E e, CancellableContinuation<? super Unit> cancellableContinuation) {
        this.element = e;
        this.continuation = (CancellableContinuation<Unit>) cancellableContinuation;
    }

    @Override
    public void completeSend() {
        this.continuation.completeResume(ResumeTokens.RESUME_TOKEN);
    }

    @Override
    public E getElement() {
        return this.element;
    }

    @Override
    public void onClosed(ChannelClosed<?> closed) {
        CancellableContinuation<Unit> cancellableContinuation = this.continuation;
        cancellableContinuation.resumeWith(Result.constructor_impl(CommonUtils.createFailure(closed.getSendError())));
    }

    @Override
    public TokenSymbol tryResumeSend(LockFreeLinkedListNode.c node) {
        Object tryResume = this.continuation.tryResume(Unit.INSTANCE, node == null ? null : node.c);
        // Null from tryResume means the sender could not be resumed, so no token is returned and
        // the node is left alone.
        if (tryResume == null) {
            return null;
        }
        if (node != null) {
            node.c.e(node);
        }
        return ResumeTokens.RESUME_TOKEN;
    }

    public String toString() {
        return getClass().getSimpleName() + '@' + DebugStrings.hexAddress(this) + '(' + this.element + ')';
    }
}
