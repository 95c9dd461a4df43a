/*
 * Dispatches a decoder-released event to a player listener, with the stored id choosing which
 * event: 0 calls the audio variant and any other value calls the video variant.
 */
package app.core;

public final class DelegatingCallback implements Dispatcher.DispatchCallback {

    public final int id;

    public DelegatingCallback(PlayerListener.EventTime eventTime, String name, int id) {
        this.id = id;
    }

    @Override
    public final void invoke(Object listener) {
        switch (id) {
            case 0:
                ((PlayerListener) listener).onAudioDecoderReleased();
                return;
            default:
                ((PlayerListener) listener).onVideoDecoderReleased();
                return;
        }
    }

}
