/*
 * Callback that casts each listener to PlayerListener. It calls onPlayerStateChanged when
 * eventType is 0 and onPlayWhenReadyChanged for any other value. Of the constructor arguments,
 * only eventType is kept.
 */
package app.core;

public final class DispatchListener implements Dispatcher.DispatchCallback {
    public final int eventType;

    @Override
    public final void invoke(Object listener) {
        switch (eventType) {
            case 0:
                PlayerListener playerListener = (PlayerListener) listener;
                playerListener.onPlayerStateChanged();
                break;

            default:
                playerListener = (PlayerListener) listener;
                playerListener.onPlayWhenReadyChanged();
                break;
        }
    }

    public DispatchListener(PlayerListener.EventTime callback, boolean ignoreDuplicates, int looperThreadType, int eventType) {
        this.eventType = eventType;
    }
}
