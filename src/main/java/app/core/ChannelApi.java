/*
 * Combines SendChannel with a channel interface and exposes shared channel defaults through a
 * singleton.
 */
package app.core;

public interface ChannelApi<E> extends SendChannel<E>, kotlinx.coroutines.channels.a<E> {
    ChannelApi.Defaults DEFAULTS = ChannelApi.Defaults.INSTANCE;

    /**
     * Channel defaults.
     */
    final class Defaults {
        /**
         * DEFAULT_BUFFER_SIZE is computed once, when Defaults loads, by passing the property name,
         * 64 and the limits 1 and 2147483646 to PropertyReader.readInt.
         */
        public static final ChannelApi.Defaults INSTANCE = new ChannelApi.Defaults();

        /**
         * Default buffer size of a channel.
         */
        public static final int DEFAULT_BUFFER_SIZE =
                PropertyReader.readInt("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
    }
}
