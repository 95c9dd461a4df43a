/*
 * Adapts a player instance to the VideoPlayer interface by translating its state callbacks into
 * VideoPlayer.Listener events. Two flags hold the adapter's view of playback. ready is set on the
 * first ready state with playWhenReady and cleared on idle, end, error and destroy; paused tracks
 * whether a pause has been reported. A ProgressTicker, run through progressTimer, polls the
 * position while playing, reports changes and detects stalls, and onPlayerStateChanged schedules
 * and cancels it. Most commands catch every Throwable and send it either to the listener through
 * reportError or only to ErrorLogger.
 */
package com.my.target;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.h0;
import com.google.android.exoplayer2.i0;
import com.google.android.exoplayer2.r;

import java.util.Collections;

import app.core.ErrorLogger;
import app.core.PlayerBuilder;
import app.core.StringBuilderFactory;
import app.core.TrackGroups;
import app.core.TrackSelectionSettings;
import app.core.TrackSelections;

public class VideoPlayerAdapter implements com.google.android.exoplayer2.x.c, VideoPlayer {

    @NonNull
    public final com.google.android.exoplayer2.d0 player;

    @Nullable
    public Uri uri;

    @Nullable
    public com.google.android.exoplayer2.source.i mediaSource;

    @Nullable
    public VideoPlayer.Listener listener;

    /**
     * ready means a ready state with playWhenReady has been seen since the last reset; while it
     * holds, play does not build a new media source.
     */
    public boolean ready;
    /**
     * paused means onPaused has been reported and not yet followed by onResumed; play resets it.
     */
    public boolean paused;

    /**
     * Runs progressTicker. onPlayerStateChanged schedules it, and both the other state branches
     * and destroy cancel it.
     */
    @NonNull
    public final Scheduler progressTimer = Scheduler.create(200);

    @NonNull
    public final ProgressTicker progressTicker;

    public VideoPlayerAdapter(@NonNull Context context) {
        PlayerBuilder builder = new PlayerBuilder(context);
        com.google.android.exoplayer2.util.a.e(!builder.buildCalled);
        builder.buildCalled = true;
        com.google.android.exoplayer2.d0 exoPlayer = new com.google.android.exoplayer2.d0(builder);
        this.player = exoPlayer;
        // The ticker reads the same player this adapter controls and reports a stall after more
        // than 50 unchanged runs.
        progressTicker = new ProgressTicker(50, player);

        exoPlayer.Z(this);
    }

    public static VideoPlayerAdapter create(@NonNull Context context) {
        return new VideoPlayerAdapter(context);
    }

    /**
     * Also hands the listener to the ticker so that progress, stall and ticker errors reach the
     * same listener. Assigning only the field would leave the ticker with the old listener.
     */
    @Override
    public void setListener(@Nullable VideoPlayer.Listener listener) {
        this.listener = listener;
        progressTicker.listener = listener;
    }

    /**
     * Every branch that does not return ends by cancelling the progress timer. State 2 and a
     * playing state 3 return early to keep the timer running, and unknown states return without
     * touching it.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // Idle reports onStopped only if playback had become ready, so repeated idle states, or
        // idle before the first ready state, stay silent.
        if (playbackState == 1) {
            // idle
            if (ready) {
                ready = false;
                if (listener != null) {
                    listener.onStopped();
                }
            }

        } else if (playbackState == 2) {
            // buffering

            if (playWhenReady && !ready) {
                // Starting the ticker while buffering before the first ready state lets a position
                // that never moves still trigger onStalled.
                progressTimer.schedule(progressTicker);
            }
            return;

        } else if (playbackState == 3) {
            // ready

            if (playWhenReady) {

                // onPlaying fires on every playing ready state. onResumed is added only when ready
                // was already set and a pause had been reported.
                if (listener != null) {
                    listener.onPlaying();
                }

                if (!ready) {
                    ready = true;
                } else if (paused) {
                    paused = false;

                    if (listener != null) {
                        listener.onResumed();
                    }
                }

                progressTimer.schedule(progressTicker);
                return;
            } else {
                // A ready state without playWhenReady reports onPaused once until the next resume,
                // then falls through to cancel the timer.
                if (!paused) {
                    paused = true;

                    if (listener != null) {
                        listener.onPaused();
                    }
                }
            }

        } else if (playbackState == 4) {
            // ended
            paused = false;
            ready = false;

            // The final progress event passes the full duration as both values, for example 12.5
            // and 12.5, before onVideoCompleted.
            final float duration = getDuration();

            if (listener != null) {
                listener.onProgressChanged(duration, duration);
            }

            if (listener != null) {
                listener.onVideoCompleted();
            }
        } else {
            return;
        }

        progressTimer.cancel(progressTicker);
    }

    /**
     * Attaches the view first, then plays. Errors from attachView go through reportError, while
     * play reports its own errors.
     */
    public void playInView(@NonNull Uri uri, @NonNull PlayerVideoView videoView) {
        attachView(videoView);
        play(uri, videoView.getContext());
    }

    @Override
    public void stop() {
        try {
            player.m0(true);
        } catch (Throwable throwable) {
            reportError(throwable);
        }
    }

    @Override
    public void restart() {
        try {
            player.W(0L);
            player.g(true);
        } catch (Throwable throwable) {
            reportError(throwable);
        }
    }

    @Override
    public void seekTo(long millis) {
        try {
            com.google.android.exoplayer2.d0 exoPlayer = player;
            // Seek errors are only logged; unlike reportError, they never reach the listener.
            exoPlayer.t(exoPlayer.F(), millis);
        } catch (Throwable throwable) {
            ErrorLogger.log(throwable, StringBuilderFactory.create("ExoPlayer error: "));
        }
    }

    @Override
    public void attachView(@Nullable PlayerVideoView videoView) {
        try {
            // A null view still reaches the player as a null argument instead of being ignored.
            if (videoView != null) {
                videoView.setExoPlayer(player);
            } else {
                player.p(null);
            }
        } catch (Throwable throwable) {
            reportError(throwable);
        }
    }

    @Override
    public void play(@NonNull Uri uri, @NonNull Context context) {
        // The uri is stored before anything can fail, so getUri returns it even after an error.
        this.uri = uri;

        Logger2.log("Play video in ExoPlayer");

        paused = false;

        if (listener != null) {
            listener.onLoadStarted();
        }

        try {
            // A new media source is built and handed to the player only when not ready. Once
            // ready, play goes straight to the final call and keeps the current source.
            if (!ready) {
                mediaSource = MediaSourceFactory.createMediaSource(uri, context);
                player.i0(mediaSource);
                player.q();
            }
            player.g(true);
        } catch (Throwable e) {
            // Failures here go straight to the listener's onError, with the same prefix that
            // reportError uses.
            String message = "ExoPlayer error: " + e.getMessage();
            Logger2.log(message);
            if (listener != null) {
                listener.onError(message);
            }
        }
    }

    @Override
    public void pause() {
        // only pause while actually playing
        if (ready && !paused) {
            try {
                player.g(false);
            } catch (Throwable throwable) {
                reportError(throwable);
            }
        }
    }

    /**
     * When not ready, resume falls back to the media source kept from the last play and submits it
     * again. If play was never called, mediaSource is null and nothing happens.
     */
    @Override
    public void resume() {
        try {
            if (ready) {
                player.g(true);
            } else if (mediaSource != null) {
                player.o0();
                player.d_3.l0(Collections.singletonList(mediaSource), true);
                player.q();
            }
        } catch (Throwable throwable) {
            reportError(throwable);
        }
    }

    @Override
    public void destroy() {
        // Adapter state is cleared before any player call, so it is reset even if one of those
        // calls throws; any Throwable from the teardown is ignored.
        uri = null;
        ready = false;
        paused = false;
        listener = null;

        try {
            player.p(null);
            player.m0(false);
            player.f0();
            player.d_3.j0(this);
            progressTimer.cancel(progressTicker);
        } catch (Throwable th) {
        }
    }

    @Override
    public void setVolume(float volume) {
        try {
            player.l0(volume);
        } catch (Throwable th) {
            ErrorLogger.log(th, StringBuilderFactory.create("ExoPlayer error: "));
        }

        // The listener hears the requested volume even when the player call failed.
        if (listener != null) {
            listener.onVolumeChanged(volume);
        }
    }

    @Override
    public void duck() {
        try {
            // Unlike setVolume, mute and unmute, duck does not notify the listener.
            player.l0(0.2f);
        } catch (Throwable th) {
            ErrorLogger.log(th, StringBuilderFactory.create("ExoPlayer error: "));
        }
    }

    @Override
    public void mute() {
        try {
            player.l0(0.0f);
        } catch (Throwable th) {
            ErrorLogger.log(th, StringBuilderFactory.create("ExoPlayer error: "));
        }

        if (listener != null) {
            listener.onVolumeChanged(0.0f);
        }
    }

    @Override
    public void unmute() {
        try {
            player.l0(1.0f);
        } catch (Throwable th) {
            ErrorLogger.log(th, StringBuilderFactory.create("ExoPlayer error: "));
        }

        if (listener != null) {
            listener.onVolumeChanged(1.0f);
        }
    }

    @Override
    public void toggleMute() {
        // Any value of A other than exactly 1.0, such as 0.2, leads to 1.0, and exactly 1.0 leads
        // to 0. If reading A fails, the volume is left unchanged.
        float max = 1.0f;
        try {
            if (player.A == 1.0f) {
                max = 0.0f;
            }

        } catch (Throwable e) {
            ErrorLogger.log(e, StringBuilderFactory.create("ExoPlayer error: "));
            return;
        }
        setVolume(max);
    }

    @Override
    public long getPosition() {
        try {
            // Errors are logged and reported as position 0.
            return player.getCurrentPosition();
        } catch (Throwable th) {
            ErrorLogger.log(th, StringBuilderFactory.create("ExoPlayer error: "));
            return 0L;
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * isPlaying and isPaused are derived only from the two flags and are never queried from the
     * player.
     */
    @Override
    public boolean isPlaying() {
        return ready && !paused;
    }

    @Override
    public boolean isPaused() {
        return ready && paused;
    }

    /**
     * Shared error route: logs through Logger2 and forwards the same message to the listener when
     * one is set.
     */
    public final void reportError(@NonNull Throwable throwable) {
        String message = "ExoPlayer error: " + throwable.getMessage();
        Logger2.log(message);
        if (listener != null) {
            listener.onError(message);
        }
    }

    public float getDuration() {
        try {
            // Divides the player's value by 1000, so 12500 gives 12.5; on error, 0 is returned.
            return player.getDuration() / 1000f;
        } catch (Throwable th) {
            ErrorLogger.log(th, StringBuilderFactory.create("ExoPlayer error: "));
            return 0;
        }
    }

    @Override
    public boolean isMuted() {
        try {
            return player.A == 0.0f;
        } catch (Throwable th) {
            ErrorLogger.log(th, StringBuilderFactory.create("ExoPlayer error: "));
            return false;
        }
    }

    @Override
    @Nullable
    public Uri getUri() {
        return uri;
    }

    /**
     * These callbacks have empty bodies; only onPlayerStateChanged and the onPlayerError pair
     * change the adapter's state.
     */
    @Override
    public void onAvailableCommandsChanged(com.google.android.exoplayer2.x.b commands) {}

    @Override
    public void onEvents(com.google.android.exoplayer2.x source, com.google.android.exoplayer2.x.d events) {}

    @Override
    public void onIsLoadingChanged(boolean isLoading) {}

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {}

    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {}

    public void onMaxSeekToPreviousPositionChanged(long maxSeekMs) {}

    @Override
    public void onMediaItemTransition(@Nullable com.google.android.exoplayer2.q mediaItem, int reason) {}

    @Override
    public void onMediaMetadataChanged(r metadata) {}

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.w parameters) {}

    @Override
    public void onPlaybackStateChanged(int state) {}

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {}

    /**
     * Clears both flags so that a later play builds a new media source. The message uses "Unknown
     * video error" when there is no error object.
     */
    public void onPlayerError(@Nullable ExoPlaybackException error) {
        paused = false;
        ready = false;
        if (listener != null) {
            String message = "ExoPlayer error: " + (error != null ? error.getMessage() : "Unknown video error");
            listener.onError(message);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Errors that are not ExoPlaybackException are passed on as null, so the listener gets the
        // fallback text instead of their own message.
        onPlayerError(error instanceof ExoPlaybackException ? (ExoPlaybackException) error : null);
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {}

    public void onPlaylistMetadataChanged(r metadata) {}

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onPositionDiscontinuity(com.google.android.exoplayer2.x.f oldPosition,
            com.google.android.exoplayer2.x.f newPosition, int reason) {}

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    public void onSeekBackIncrementChanged(long incrementMs) {}

    public void onSeekForwardIncrementChanged(long incrementMs) {}

    @Override
    @Deprecated
    public void onSeekProcessed() {}

    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {}

    @Override
    public void onTimelineChanged(h0 timeline, int reason) {}

    public void onTrackSelectionParametersChanged(TrackSelectionSettings parameters) {}

    @Override
    @Deprecated
    public void onTracksChanged(TrackGroups trackGroups, TrackSelections trackSelections) {}

    @Override
    public void onTracksInfoChanged(i0 tracksInfo) {}

    /**
     * Polls position and duration, converted by dividing by 1000, on each run. It reports progress
     * only when the position changes, and calls onStalled when the position stays the same for
     * more than stallLimit consecutive runs.
     */
    public static class ProgressTicker implements Runnable {

        public final int stallLimit;

        @NonNull
        public final com.google.android.exoplayer2.d0 player;

        @Nullable
        public VideoPlayer.Listener listener;

        /**
         * lastPosition starts at 0, so a player still at 0 on the first run counts as stale
         * instead of reporting progress.
         */
        public float lastPosition;
        public int staleTicks;

        public ProgressTicker(int stallLimit, @NonNull com.google.android.exoplayer2.d0 player) {
            this.stallLimit = stallLimit;
            this.player = player;
        }

        @Override
        public void run() {
            float secs;
            float duration;

            try {
                secs = player.getCurrentPosition() / 1000f;
                duration = player.getDuration() / 1000f;
            } catch (Throwable throwable) {
                String message = "ExoPlayer error: " + throwable.getMessage();
                Logger2.log(message);
                if (listener != null) {
                    listener.onError(message);
                }
                // A read failure returns before the stale count is touched, so errors neither
                // count as stalls nor reset the count.
                return;
            }

            // The comparison is an exact float match, so any change at all counts as progress.
            if (lastPosition == secs) {
                staleTicks++;
            } else {
                if (listener != null) {
                    listener.onProgressChanged(secs, duration);
                }

                lastPosition = secs;

                if (staleTicks > 0) {
                    staleTicks = 0;
                }
            }

            // With stallLimit 50, the 51st consecutive unchanged run fires onStalled and resets
            // the count, so a lasting stall is reported again every 51 runs.
            if (staleTicks > stallLimit) {
                if (listener != null) {
                    listener.onStalled();
                }
                staleTicks = 0;
            }
        }
    }
}
