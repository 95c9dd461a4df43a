package app.core;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Result;

/**
 * Plays one sound asset named by soundConfig. Every callback catches any Throwable and only logs
 * it, so none of them throws to its caller.
 */
public final class SoundPlayer implements PlaybackCallback {
    public com.google.android.exoplayer2.d0 exoPlayer;
    public final SoundSource.SoundConfig soundConfig;

    public SoundPlayer(Context context, SoundSource.SoundConfig soundConfig) {
        Object result;
        this.soundConfig = soundConfig;
        PlayerBuilder playerBuilder = new PlayerBuilder(context);
        boolean valid = true;
        com.google.android.exoplayer2.util.a.e(!playerBuilder.built);
        playerBuilder.built = true;
        this.exoPlayer = new com.google.android.exoplayer2.d0(playerBuilder);
        // From here on anything thrown is caught and logged, so construction completes with
        // exoPlayer assigned even if setup stopped partway.
        try {
            DataRequest dataRequest = new DataRequest(Uri.parse("asset:///" + soundConfig.assetName), 0L, -1L);
            AssetDataSource assetDataSource = new AssetDataSource(context);
            assetDataSource.e(dataRequest);
            Flag flag = new Flag();
            synchronized (flag) {
                flag.enabled = true;
            }
            DataSourceWrapper dataSourceWrapper = new DataSourceWrapper(assetDataSource);
            CallbackAdapter callbackAdapter = new CallbackAdapter(flag);
            com.google.android.exoplayer2.drm.a drmProvider = new com.google.android.exoplayer2.drm.a();
            com.google.android.exoplayer2.upstream.h loadErrorPolicy = new com.google.android.exoplayer2.upstream.h();
            com.google.android.exoplayer2.q.d.a clippingBuilder = new com.google.android.exoplayer2.q.d.a();
            com.google.android.exoplayer2.q.i playbackProperties = null;
            com.google.android.exoplayer2.q.f.a drmBuilder = new com.google.android.exoplayer2.q.f.a(null);
            List streamKeys = Collections.emptyList();
            ImmutableList subtitles = ImmutableList.of();
            com.google.android.exoplayer2.q.g.a liveBuilder = new com.google.android.exoplayer2.q.g.a();
            Uri sourceUri = assetDataSource.f;
            com.google.android.exoplayer2.util.a.e(drmBuilder.b != null && drmBuilder.a == null ? false : valid);
            // Without a URI, playbackProperties stays null and requireNonNull below throws, so no
            // media source is set on the player.
            if (sourceUri != null) {
                playbackProperties = new com.google.android.exoplayer2.q.i(sourceUri, null,
                        drmBuilder.a != null ? new com.google.android.exoplayer2.q.f(drmBuilder, null) : null, null,
                        streamKeys, null, subtitles, null, null);
            }
            com.google.android.exoplayer2.q mediaItem = new com.google.android.exoplayer2.q("", clippingBuilder.a(),
                    playbackProperties, liveBuilder.a(), com.google.android.exoplayer2.r.H, null);
            Objects.requireNonNull(playbackProperties);
            Object tag = playbackProperties.g;
            com.google.android.exoplayer2.source.m mediaSource = new com.google.android.exoplayer2.source.m(mediaItem,
                    dataSourceWrapper, callbackAdapter, drmProvider.b(mediaItem), loadErrorPolicy, 1048576, null);
            com.google.android.exoplayer2.d0 player = this.exoPlayer;
            NullChecks.checkNotNull(player);
            player.i0(mediaSource);
            com.google.android.exoplayer2.d0 player2 = this.exoPlayer;
            NullChecks.checkNotNull(player2);
            player2.O(2);
            com.google.android.exoplayer2.d0 player3 = this.exoPlayer;
            NullChecks.checkNotNull(player3);
            player3.q();
            com.google.android.exoplayer2.d0 player4 = this.exoPlayer;
            NullChecks.checkNotNull(player4);
            // Starts at the configured volume; fade steps in onSizeChanged scale from the same
            // value.
            player4.l0(soundConfig.getVolume());
            Log2.Companion.info("[plr] [exo] init the " + soundConfig.assetName + " sound ");
            result = Result.constructor_impl(UnitObject.INSTANCE);
        } catch (Throwable error) {
            result = Result.constructor_impl(Failures.createFailure(error));
        }
        Log2.Companion logger = Log2.Companion;
        Throwable failure = Result.exceptionOrNull_impl(result);
        if (failure != null) {
            logger.error(failure);
        }
    }

    /**
     * Applies one fade step. The volume grows linearly with currentStep up to the configured
     * volume, e.g. 0.8 * 5 / 10 = 0.4. Both ints are cast to float, so the ratio is not truncated
     * by integer division.
     */
    @Override // app.core.PlaybackCallback
    public void onSizeChanged(int numberOfSteps, int currentStep) {
        float step = (float) currentStep;
        Object result;
        try {
            // Volume for this fade step, kept within [0, 1].
            float volume = (this.soundConfig.getVolume() * step) / ((float) numberOfSteps);
            if (volume < 0.0f) {
                volume = 0.0f;
            } else if (volume > 1.0f) {
                volume = 1.0f;
            }
            com.google.android.exoplayer2.d0 player = this.exoPlayer;
            if (player != null) {
                player.l0(volume);
            }
            // The new volume is applied before the play state changes. Only step 0 (onStart) and
            // step 1 (onFinish) change it; other steps only adjust volume.
            if (currentStep != 0) {
                if (currentStep == 1) {
                    onFinish();
                }
            } else {
                onStart();
            }
            com.google.android.exoplayer2.d0 currentPlayer = this.exoPlayer;
            // Read back from the player; logged as null once onStop has released it.
            Float currentVolume = currentPlayer == null ? null : Float.valueOf(currentPlayer.A);
            Log2.Companion.info("[plr] [exo] fade Volume of sound " + this.soundConfig.assetName + " volume: " + currentVolume + " currentStep: " + currentStep + "  numberOfSteps: " + numberOfSteps + " maxVolume:" + this.soundConfig.getVolume());
            result = Result.constructor_impl(UnitObject.INSTANCE);
        } catch (Throwable error) {
            result = Result.constructor_impl(Failures.createFailure(error));
        }
        Log2.Companion logger = Log2.Companion;
        Throwable failure = Result.exceptionOrNull_impl(result);
        if (failure != null) {
            logger.error(failure);
        }
    }

    /**
     * Unlike onStop, this keeps the player, so onFinish can use it again.
     */
    @Override // app.core.PlaybackCallback
    public void onStart() {
        Object result;
        try {
            com.google.android.exoplayer2.d0 player = this.exoPlayer;
            if (player != null) {
                player.g(false);
            }
            Log2.Companion.info("[plr] [exo] pause play sound " + this.soundConfig.assetName);
            result = Result.constructor_impl(UnitObject.INSTANCE);
        } catch (Throwable error) {
            result = Result.constructor_impl(Failures.createFailure(error));
        }
        Log2.Companion logger = Log2.Companion;
        Throwable failure = Result.exceptionOrNull_impl(result);
        if (failure != null) {
            logger.error(failure);
        }
    }

    /**
     * Ends this player for good; a repeat call finds exoPlayer null and only logs.
     */
    @Override // app.core.PlaybackCallback
    public void onStop() {
        Object result;
        try {
            com.google.android.exoplayer2.d0 player = this.exoPlayer;
            if (player != null) {
                player.g(false);
            }
            com.google.android.exoplayer2.d0 player2 = this.exoPlayer;
            if (player2 != null) {
                player2.f0();
            }
            // Each callback checks exoPlayer for null, so after this they only log.
            this.exoPlayer = null;
            Log2.Companion.info("[plr] [exo] release sound " + this.soundConfig.assetName);
            result = Result.constructor_impl(UnitObject.INSTANCE);
        } catch (Throwable error) {
            result = Result.constructor_impl(Failures.createFailure(error));
        }
        Log2.Companion logger = Log2.Companion;
        Throwable failure = Result.exceptionOrNull_impl(result);
        if (failure != null) {
            logger.error(failure);
        }
    }

    @Override // app.core.PlaybackCallback
    public void onVolumeChanged(int volumeLevel) {
        Object result;
        try {
            // Stored first so getVolume() returns the new value here and in later fade steps.
            this.soundConfig.setVolumeLevel(volumeLevel);
            float volume = this.soundConfig.getVolume();
            com.google.android.exoplayer2.d0 player = this.exoPlayer;
            if (player != null) {
                player.l0(volume);
            }
            Log2.Companion.info("[plr] [exo] update sound " + this.soundConfig.assetName + " volume to " + volume);
            result = Result.constructor_impl(UnitObject.INSTANCE);
        } catch (Throwable error) {
            result = Result.constructor_impl(Failures.createFailure(error));
        }
        Log2.Companion logger = Log2.Companion;
        Throwable failure = Result.exceptionOrNull_impl(result);
        if (failure != null) {
            logger.error(failure);
        }
    }

    /**
     * Also reached from onSizeChanged when currentStep is 1; after onStop it only logs.
     */
    @Override // app.core.PlaybackCallback
    public void onFinish() {
        Object result;
        try {
            com.google.android.exoplayer2.d0 player = this.exoPlayer;
            if (player != null) {
                player.g(true);
            }
            Log2.Companion.info("[plr] [exo] start play sound " + this.soundConfig.assetName);
            result = Result.constructor_impl(UnitObject.INSTANCE);
        } catch (Throwable error) {
            result = Result.constructor_impl(Failures.createFailure(error));
        }
        Log2.Companion logger = Log2.Companion;
        Throwable failure = Result.exceptionOrNull_impl(result);
        if (failure != null) {
            logger.error(failure);
        }
    }
}
