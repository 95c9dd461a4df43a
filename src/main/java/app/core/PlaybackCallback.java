/*
 * Playback event callbacks for start, stop, finish, size and volume changes; Listener adds an
 * index and position updates in seconds.
 */
package app.core;

public interface PlaybackCallback {

    interface Listener extends PlaybackCallback {
        int getIndex();

        void onPosition(long timeSec);
    }

    void onFinish();

    void onSizeChanged(int width, int height);

    void onStart();

    void onStop();

    void onVolumeChanged(int level);
}
