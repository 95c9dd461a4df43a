/*
 * Attached to the player that HlsAudioStreamPlayer builds, so that player's failures and
 * transitions reach the app log.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Logs player errors and state changes; every other callback keeps its default.
 */
public final class PlayerEventListener implements Player.Listener {

    @Override
    public void onPlayerError(PlaybackException playbackException) {
        Intrinsics.checkNotNullParameter(playbackException, "error");
        // Each error is logged twice: once as a tagged debug line with the error text, and once
        // through the error logger with the exception itself.
        Log2.LOG.debug("[plr] [stm] player error, " + playbackException);
        Log2.LOG.error(playbackException);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int i) {
        // State changes are logged only while playWhenReady is true; transitions while paused are
        // dropped. Values 1 to 4 are ExoPlayer's idle, buffering, ready and ended states.
        if (playWhenReady) {
            final String string;
            if (i == 1) {
                string = "Idle";
            } else if (i == 2) {
                string = "Buffering";
            } else if (i == 3) {
                string = "Ready";
            } else if (i != 4) {
                string = "Unknown!!!";
            } else {
                string = "Ended";
            }

            String str = "[plr] [stm] state changed, playWhenReady is " + playWhenReady + ", playbackState = " + string;


            Log2.LOG.debug(str);
        }
    }
}
