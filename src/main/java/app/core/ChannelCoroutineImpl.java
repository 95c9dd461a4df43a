/*
 * A coroutine tied to a channel. Cancelling it closes the channel with the cause, and finishing
 * normally closes the channel with no cause. getChannel returns the coroutine itself as the
 * outgoing channel.
 */
package app.core;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

public final class ChannelCoroutineImpl<E> extends ChannelCoroutineBase implements ChannelSource<E> {
    public ChannelCoroutineImpl(CoroutineContext coroutineContext, ChannelApi<E> channelApi) {
        super(coroutineContext, channelApi, true, true);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public void onCancelled(Throwable cause, boolean handled) {
        // If the channel does not accept the close and no one else handled the cause, the
        // exception goes to Logger2.handleException with the parent context so that it still gets
        // reported.
        if (!this.channel.close(cause) && !handled) {
            Logger2.handleException(parentContext, cause);
        }
    }

    @Override
    public void onCompleted(Object value) {
        Unit unitObject = (Unit) value;
        // The completion value is a Unit and is not otherwise used.
        OutgoingChannel.Defaults.closeChannel(this.channel, null, 1, null);
    }

    @Override
    public OutgoingChannel getChannel() {
        return this;
    }
}
