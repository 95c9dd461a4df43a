package app.core;

/**
 * A message channel together with the scope that owns it.
 */
public interface ChannelSource<E> extends CoroutineScopeOwner, MessageChannel<E> {

    MessageChannel<E> getChannel();
}
