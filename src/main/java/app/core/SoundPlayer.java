/*
 * Plays one looping asset sound through ExoPlayer and applies the fade, pause, resume, volume and
 * release callbacks to it. The constructor builds the player from an asset URI and prepares it
 * without starting playback. Despite their names, onFinish starts playback and onStart pauses it.
 * onSizeChanged scales the configured volume by currentStep / numberOfSteps, then pauses at step 0
 * and resumes at step 1. onStop releases the player and sets the field to null, so later callbacks
 * leave the player alone. Every method catches any Throwable and logs it instead of throwing.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.Objects;

public final class SoundPlayer implements PlaybackCallback {
    public ExoPlayer exoPlayer;
    public final SoundSource.Basic soundConfig;

    public SoundPlayer(Context context, SoundSource.Basic soundConfig) {
        this.soundConfig = soundConfig;
        this.exoPlayer = new ExoPlayer.Builder(context).build();
        try {
            DataSpec dataRequest = new DataSpec(Uri.parse("asset:///" + soundConfig.getFileKey()), 0L, -1L);
            AssetDataSource assetDataSource = new AssetDataSource(context);
            // The source is opened here only to obtain its resolved URI and is closed again before
            // the media source is built; the factory lambda then hands that same instance to the
            // player each time it is asked.
            assetDataSource.open(dataRequest);
            DataSource.Factory dataSourceWrapper = () -> assetDataSource;
            // Constant-bitrate seeking lets files without a seek index still seek, by estimating
            // byte positions from the bitrate.
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true);
            Uri sourceUri = assetDataSource.getUri();
            assetDataSource.close();
            // Without a URI requireNonNull throws, so no media source is set on the player.
            Objects.requireNonNull(sourceUri);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceWrapper, extractorsFactory)
                    .createMediaSource(MediaItem.fromUri(sourceUri));
            ExoPlayer player = this.exoPlayer;
            player.setMediaSource(mediaSource);
            // REPEAT_MODE_ALL loops the single item indefinitely.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.prepare();
            // The configured volume applies at once; fade steps later replace it with scaled
            // values.
            player.setVolume(soundConfig.getVolume());
            Log2.info("[plr] [exo] init the " + soundConfig.getFileKey() + " sound ");
        } catch (Throwable error) {
            // A failure at any step leaves exoPlayer built but possibly without a prepared media
            // source.
            Log2.error(error);
        }
    }

    @Override // app.core.PlaybackCallback
    public void onSizeChanged(int numberOfSteps, int currentStep) {
        float step = (float) currentStep;
        try {
            // Volume for this fade step, kept within [0, 1].
            float volume = (this.soundConfig.getVolume() * step) / ((float) numberOfSteps);
            if (volume < 0.0f) {
                volume = 0.0f;
            } else if (volume > 1.0f) {
                volume = 1.0f;
            }
            ExoPlayer player = this.exoPlayer;
            if (player != null) {
                player.setVolume(volume);
            }
            // Step 0 pauses through onStart and step 1 resumes through onFinish; any other step
            // only changes the volume.
            if (currentStep != 0) {
                if (currentStep == 1) {
                    onFinish();
                }
            } else {
                onStart();
            }
            ExoPlayer currentPlayer = this.exoPlayer;
            // The volume is read back from the player so the log shows the value actually set, or
            // null once the player is released.
            Float currentVolume = currentPlayer == null ? null : Float.valueOf(currentPlayer.getVolume());
            Log2.info("[plr] [exo] fade Volume of sound " + this.soundConfig.getFileKey() + " volume: " + currentVolume + " currentStep: " + currentStep + "  numberOfSteps: " + numberOfSteps + " maxVolume:" + this.soundConfig.getVolume());
        } catch (Throwable error) {
            Log2.error(error);
        }
    }

    @Override // app.core.PlaybackCallback
    public void onStart() {
        try {
            ExoPlayer player = this.exoPlayer;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            Log2.info("[plr] [exo] pause play sound " + this.soundConfig.getFileKey());
        } catch (Throwable error) {
            Log2.error(error);
        }
    }

    @Override // app.core.PlaybackCallback
    public void onStop() {
        try {
            ExoPlayer player = this.exoPlayer;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            ExoPlayer player2 = this.exoPlayer;
            if (player2 != null) {
                player2.release();
            }
            // Clearing the field after release makes every other callback skip the player, since
            // each one checks for null.
            this.exoPlayer = null;
            Log2.info("[plr] [exo] release sound " + this.soundConfig.getFileKey());
        } catch (Throwable error) {
            Log2.error(error);
        }
    }

    @Override // app.core.PlaybackCallback
    public void onVolumeChanged(int volumeLevel) {
        try {
            // The new level is stored in soundConfig first and then read back as a float, so the
            // player receives whatever conversion soundConfig applies.
            this.soundConfig.setVolume(volumeLevel);
            float volume = this.soundConfig.getVolume();
            ExoPlayer player = this.exoPlayer;
            if (player != null) {
                player.setVolume(volume);
            }
            Log2.info("[plr] [exo] update sound " + this.soundConfig.getFileKey() + " volume to " + volume);
        } catch (Throwable error) {
            Log2.error(error);
        }
    }

    @Override // app.core.PlaybackCallback
    public void onFinish() {
        try {
            ExoPlayer player = this.exoPlayer;
            if (player != null) {
                player.setPlayWhenReady(true);
            }
            Log2.info("[plr] [exo] start play sound " + this.soundConfig.getFileKey());
        } catch (Throwable error) {
            Log2.error(error);
        }
    }
}
