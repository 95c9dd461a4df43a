/*
 * Plays one sound from an HLS stream URL through ExoPlayer and maps playback-control callbacks
 * onto that player. The constructor builds the player, attaches the HLS source, and prepares it at
 * position zero with the configured volume and optional alarm audio attributes. It logs any
 * failure instead of throwing. Control callbacks toggle playWhenReady, seek, change volume or
 * release the player. After onStop clears the player field, each control callback skips the player
 * but still logs. Network transfer callbacks only log; buildSource registers this object as the
 * transfer listener of its HTTP data source.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

public final class HlsAudioStreamPlayer implements PlaybackCallback.Listener, TransferListener {

    /**
     * Null after onStop releases it. Every callback checks for null first; applyAlarmAttributes
     * does not, and the constructor calls it while the field is set.
     */
    public ExoPlayer player;
    public final SoundSource.SoundConfig soundConfig;
    /**
     * Snapshot of the buffered percentage, taken once at the end of construction and never
     * refreshed; getIndex returns it.
     */
    public final int bufferedPercent;

    public HlsAudioStreamPlayer(Context context, SoundSource.SoundConfig config) {
        ExoPlayer plr;
        Intrinsics.checkNotNullParameter(context, "context");
        this.soundConfig = config;
        plr = new ExoPlayer.Builder(context).build();
        this.player = plr;

        // create HLS media source
        try {
            Log2.LOG.debug("[plr] [stm] preparing");
            // A failure from here on is caught and logged below, which can leave the player built
            // without a source, attributes or listener.
            MediaSource mediaSource = buildSource(context, config.url);
            (plr = this.player).setMediaSource(mediaSource);
            plr.prepare();
            // Preparing only loads; playback does not begin until onFinish sets playWhenReady,
            // which ExoPlayer leaves false by default.
            plr.seekTo(0L);
            plr.setVolume(config.getVolume());
            // Reads this.player, so it must follow the assignment above.
            applyAlarmAttributes();
            plr.addListener(new PlayerEventListener());
        } catch (Throwable exception) {
            Throwable th = exception;
            Log2.LOG.error(th);
        }
        int bufferedPercentage;
        if (plr == null) {
            bufferedPercentage = 0;
        } else {
            // 0 while the buffered position or the duration is unknown, 100 for a zero duration.
            bufferedPercentage = plr.getBufferedPercentage();
        }
        this.bufferedPercent = bufferedPercentage;
    }

    /**
     * Seeks to the position, in milliseconds, within the current media item. If the player is
     * playing, onStart pauses it around the seek and onFinish resumes it afterwards; otherwise it
     * only seeks and stays paused.
     */
    @Override
    public void onPosition(long position)  {
        try {
            ExoPlayer plr = this.player;
            if (plr != null && plr.isPlaying()) {
                onStart();
                plr = this.player;
                if (plr != null) {
                    plr.seekTo(plr.getCurrentMediaItemIndex(), position);
                }
                onFinish();
            } else {
                plr = this.player;
                if (plr != null) {
                    plr.seekTo(plr.getCurrentMediaItemIndex(), position);
                }
            }
            Log2.LOG.debug("[plr] [stm] seek to " + position + ", sound is " + this.soundConfig.getFileKey() + ".");
        } catch (Throwable exception) {
            Log2.LOG.error(exception);
        }
    }

    /**
     * Starts or resumes playback by setting playWhenReady. A released player is skipped, but the
     * log line still runs.
     */
    @Override
    public void onFinish() {
        try {
            ExoPlayer plr = this.player;
            if (plr != null) {
                plr.setPlayWhenReady(true);
            }
            Log2.LOG.debug("[plr] [stm] " + this.soundConfig.getFileKey() + " player has started.");
        } catch (Throwable exception) {
            Log2.LOG.error(exception);
        }
    }

    /**
     * Maps fade progress to the play state: 0 pauses, 1 resumes, and any other value only logs.
     */
    @Override
    public void onSizeChanged(int onFinish, int progress) {
        String str = "[plr] [stm] fading volume, progress = ";
        Log2.LOG.debug(str + progress);
        if (progress == 0) {
            onStart();
        } else if (progress == 1) {
            onFinish();
        }
    }

    /**
     * Pauses by clearing playWhenReady, which keeps the position and buffered data so onFinish
     * resumes from the same point.
     */
    @Override
    public void onStart() {
        try {
            ExoPlayer plr = this.player;
            if (plr != null) {
                plr.setPlayWhenReady(false);
            }
            Log2.LOG.debug("[plr] [stm] " + this.soundConfig.getFileKey() + " player has been paused.");
        } catch (Throwable exception) {
            Log2.LOG.error(exception);
        }
    }

    /**
     * Pauses, stops and releases the player in that order, then nulls the field so later callbacks
     * never touch a released player. A second call only logs.
     */
    @Override
    public void onStop() {

        try {
            ExoPlayer plr = this.player;
            if (plr != null) {
                plr.setPlayWhenReady(false);
            }
            if ((plr = this.player) != null) {
                plr.stop();
            }
            if ((plr = this.player) != null) {
                plr.release();
            }
            this.player = null;
            Log2.LOG.debug("[plr] [stm] " + this.soundConfig.getFileKey() + " player has been released.");
        } catch (Throwable exception) {
            Log2.LOG.error(exception);
        }
    }

    /**
     * The int progress is stored in the config and read back as the float the player takes. The
     * config therefore updates even after the player is released.
     */
    @Override
    public void onVolumeChanged(int progress) {
        try {
            this.soundConfig.setVolume(progress);
            float volume = this.soundConfig.getVolume();
            ExoPlayer plr = this.player;
            if (plr != null) {
                plr.setVolume(volume);
            }
            Log2.LOG.debug(("[plr] [stm] update volume to " + progress) + ", sound is " + this.soundConfig.getFileKey() + ".");
        } catch (Throwable exception) {
            Log2.LOG.error(exception);
        }
    }

    /**
     * This fires only because buildSource registers this object on the HTTP data source factory;
     * like the other transfer callbacks it just logs.
     */
    @Override
    public void onTransferStart(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        Log2.LOG.debug("[plr] [stm] transfer: start");
    }

    @Override
    public void onTransferEnd(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        Log2.LOG.debug("[plr] [stm] transfer: end");
    }

    @Override
    public void onTransferInitializing(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        Log2.LOG.debug("[plr] [stm] transfer: initializing");
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        Log2.LOG.debug("[plr] [stm] transfer: " + source.getUri() + " " + bytesTransferred + " bytes transferred");
    }

    /**
     * Builds an HLS media source for the URL. It tags the item with the M3U8 MIME type and fetches
     * through an HTTP data source that uses an app-specific user agent and reports transfers to
     * this object.
     */
    public final MediaSource buildSource(Context context, String soundUrl) {
        Log2.LOG.debug("[plr] [stm] build source, " + soundUrl);

        String userAgent = Util.getUserAgent(context, "bliss");
        Intrinsics.checkNotNullExpressionValue(userAgent, "getUserAgent(context, \"bliss\")");

        Uri uri = Uri.parse(soundUrl);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");

        MediaItem mediaItem = new MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_M3U8).build();

        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        dataSourceFactory.setUserAgent(userAgent);
        dataSourceFactory.setTransferListener(this);
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
        return factory.createMediaSource(mediaItem);
    }

    /**
     * Returns the buffered percentage from construction time, not a live value.
     */
    @Override
    public int getIndex() {
        return this.bufferedPercent;
    }

    /**
     * Sets alarm usage with sonification content only when the config usage string equals
     * USAGE_ALARM. Passing true lets ExoPlayer handle audio focus. It throws if the player is
     * null.
     */
    public final void applyAlarmAttributes() {
        if (Intrinsics.areEqual(this.soundConfig.usage, "USAGE_ALARM")) {
            Log2.LOG.debug("[plr] [stm] setting alarm attributes");
            ExoPlayer player = this.player;
            Intrinsics.checkNotNull(player);
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(C.USAGE_ALARM)
                    .setContentType(C.AUDIO_CONTENT_TYPE_SONIFICATION).build();
            player.setAudioAttributes(audioAttributes, true);
        }
    }
}
