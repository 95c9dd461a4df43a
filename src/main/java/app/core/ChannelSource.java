/*
 * Combines a coroutine scope with a send channel and also exposes the underlying SendChannel
 * through getChannel.
 */
package app.core;

import kotlinx.coroutines.channels.SendChannel;

import kotlinx.coroutines.CoroutineScope;

public interface ChannelSource<E> extends CoroutineScope, SendChannel<E> {

    SendChannel<E> getChannel();
}
