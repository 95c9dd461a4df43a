package app.core;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

/**
 * Nearly every callback forwards to a default handler. Only player errors and state changes add
 * logging.
 */
public final class PlayerEventListener implements com.google.android.exoplayer2.x.e {

    @Override
    public void a(Metadata metadata) {
        ListenerDefaults.onMetadata(this, metadata);
    }

    @Override
    public void b(PlaybackSnapshot playbackSnapshot) {
        ListenerDefaults.onPlaybackSnapshotChanged(this, playbackSnapshot);
    }

    @Override
    public void c() {
        ListenerDefaults.onRenderedFirstFrame(this);
    }

    @Override
    public void d(boolean b) {
        ListenerDefaults.onSkipSilenceEnabledChanged(this, b);
    }

    @Override
    public void e(List list) {
        ListenerDefaults.onCues(this, list);
    }

    @Override
    public void l(com.google.android.exoplayer2.j j) {
        ListenerDefaults.onDeviceInfoChanged(this, j);
    }

    @Override
    public void onAvailableCommandsChanged(com.google.android.exoplayer2.x.b b) {
        ListenerDefaults.onAvailableCommandsChanged(this, b);
    }

    @Override
    public void onEvents(com.google.android.exoplayer2.x x, com.google.android.exoplayer2.x.d d) {
        ListenerDefaults.onEvents(this, x, d);
    }

    @Override
    public void onIsLoadingChanged(boolean b) {
        ListenerDefaults.onIsLoadingChanged(this, b);
    }

    @Override
    public void onIsPlayingChanged(boolean b) {
        ListenerDefaults.onIsPlayingChanged(this, b);
    }

    /**
     * This one, like onPositionDiscontinuity(int), onSeekProcessed and onTracksChanged, forwards
     * to EventListenerDefaults rather than ListenerDefaults.
     */
    @Override
    public void onLoadingChanged(boolean b) {
        EventListenerDefaults.onLoadingChanged(this, b);
    }

    @Override
    public void onMediaItemTransition(com.google.android.exoplayer2.q mediaItem, int n) {
        ListenerDefaults.onMediaItemTransition(this, mediaItem, n);
    }

    @Override
    public void onMediaMetadataChanged(com.google.android.exoplayer2.r metadata) {
        ListenerDefaults.onMediaMetadataChanged(this, metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean b, int n) {
        ListenerDefaults.onPlayWhenReadyChanged(this, b, n);
    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.w parameters) {
        ListenerDefaults.onPlaybackParametersChanged(this, parameters);
    }

    @Override
    public void onPlaybackStateChanged(int n) {
        ListenerDefaults.onPlaybackStateChanged(this, n);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int n) {
        ListenerDefaults.onPlaybackSuppressionReasonChanged(this, n);
    }

    @Override
    public void onPlayerError(PlaybackException playbackException) {
        // A null error throws here, before anything is logged.
        Intrinsics.checkNotNullParameter(playbackException, "error");
        Log2.LOG.debug("[plr] [stm] player error, " + playbackException);
        // Logged twice: once as debug text and once with the throwable itself, so the stack trace
        // is kept.
        Log2.LOG.error(playbackException);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException playbackException) {
        ListenerDefaults.onPlayerErrorChanged(this, playbackException);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int i) {
        // Nothing is logged while playWhenReady is false.
        if (playWhenReady) {
            final String string;
            // States 1 to 4 map to Idle, Buffering, Ready and Ended. Any other value logs as
            // "Unknown!!!".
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

    @Override
    public void onPositionDiscontinuity(int n) {
        EventListenerDefaults.onPositionDiscontinuity(this, n);
    }

    @Override
    public void onPositionDiscontinuity(com.google.android.exoplayer2.x.f f, com.google.android.exoplayer2.x.f f2, int n) {
        ListenerDefaults.onPositionDiscontinuity(this, f, f2, n);
    }

    @Override
    public void onRepeatModeChanged(int n) {
        ListenerDefaults.onRepeatModeChanged(this, n);
    }

    @Override
    public void onSeekProcessed() {
        EventListenerDefaults.onSeekProcessed(this);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {
        ListenerDefaults.onShuffleModeEnabledChanged(this, b);
    }

    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.h0 timeline, int n) {
        ListenerDefaults.onTimelineChanged(this, timeline, n);
    }

    @Override
    public void onTracksChanged(TrackGroupSnapshot trackGroups, TrackSnapshot trackSelections) {
        EventListenerDefaults.onTracksChanged(this, trackGroups, trackSelections);
    }

    @Override
    public void onTracksInfoChanged(com.google.android.exoplayer2.i0 i0) {
        ListenerDefaults.onTracksInfoChanged(this, i0);
    }

    @Override
    public void onVolumeChanged(float n) {
        ListenerDefaults.onVolumeChanged(this, n);
    }

    @Override
    public void p(int n, boolean b) {
        ListenerDefaults.onDeviceVolumeChanged(this, n, b);
    }

    @Override
    public void q(AudioAttributes2 attributes2) {
        ListenerDefaults.onAudioAttributesChanged(this, attributes2);
    }

    @Override
    public void y(int n, int n2) {
        ListenerDefaults.onSurfaceSizeChanged(this, n, n2);
    }
}
