package app.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import kotlin.Result;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.random.Random;

/**
 * Although it extends Thread, it is posted as a Runnable to the main-looper handler. Each run
 * builds a fresh MediaPlayer.
 */
public final class OneShotPlayer extends Thread implements PlaybackCallback {
    public final Context context;
    public MediaPlayer mediaPlayer;
    public boolean paused;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean looping;
    public long startTime;
    public final MixerSound.OneShot sound;
    public long elapsed;

    public OneShotPlayer(Context context, MixerSound.OneShot sound) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.sound = sound;
        // When looping is true, the first play() posts with no delay.
        this.looping = sound.playImmediately;
    }

    public final MediaPlayer createPlayer() throws IOException {
        // Picks one of fileNames at random every time a player is built.
        String fileName = CollectionsKt___CollectionsKt.u0(this.sound.fileNames, Random.Default_2);
        AppLog.forest.debug(StringConcat.concat("OneShotPlayer: prepare Sound ", fileName));
        MediaPlayer mediaPlayer2 = new MediaPlayer();
        float volume = this.sound.getVolume();
        mediaPlayer2.setVolume(volume, volume);
        AssetManager assets = this.context.getAssets();
        AssetFileDescriptor openFd;
        // Without assets the player gets no data source but is still prepared.
        if (assets == null) {
            openFd = null;
        } else {
            openFd = assets.openFd(fileName);
        }
        if (openFd != null) {
            mediaPlayer2.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
        }
        // These three 4s are USAGE_ALARM, STREAM_ALARM and CONTENT_TYPE_SONIFICATION, so alarm
        // sounds follow the alarm stream.
        if (Intrinsics.areEqual(this.sound.usage, "USAGE_ALARM")) {
            mediaPlayer2.setAudioAttributes(new AudioAttributes.Builder().setUsage(4).setLegacyStreamType(4).setContentType(4).build());
        }
        // Returns before preparation finishes; the listener set in run() receives the prepared
        // event.
        mediaPlayer2.prepareAsync();
        return mediaPlayer2;
    }

    @Override
    public void onStateChanged(int i, int i2) {
        // State 0 pauses and 1 plays; any other value is ignored.
        if (i2 == 0) {
            pause();
        } else if (i2 == 1) {
            play();
        }
    }

    @Override
    public void pause() {
        Object valueOf;
        try {
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                // The player is released rather than paused, so playing again builds a new one
                // through run().
                mediaPlayer2.release();
            }
            // Drops any pending post, so a delayed start cannot fire after pausing.
            this.handler.removeCallbacks(this);
            // Clearing the flag lets the next play() post again.
            this.paused = false;
            AppLog.forest.debug("OneShotPlayer: pause Sound " + this.sound.name);
            valueOf = Result.constructor_impl(UnitObject.INSTANCE);
        } catch (Throwable th) {
            // Failures here and in the other methods are logged instead of propagated to the
            // caller.
            valueOf = Result.constructor_impl(ResultUtils.createFailure(th));
        }
        AppLog.Forest forest = AppLog.forest;
        Throwable exceptionOrNull = Result.exceptionOrNull_impl(valueOf);
        if (exceptionOrNull != null) {
            forest.error(exceptionOrNull);
        }
    }

    @Override
    public void release() {
        pause();
    }

    @Override
    public void setVolume(int volume) {
        Object valueOf;
        try {
            this.sound.setVolume(volume);
            // The float volume is read back from the sound after the update and applied to the
            // current player, if one exists.
            float b = this.sound.getVolume();
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.setVolume(b, b);
            }
            AppLog.forest.debug("OneShotPlayer: update Sound Volume to " + volume);
            valueOf = Result.constructor_impl(UnitObject.INSTANCE);
        } catch (Throwable th) {
            valueOf = Result.constructor_impl(ResultUtils.createFailure(th));
        }
        AppLog.Forest forest = AppLog.forest;
        Throwable exceptionOrNull = Result.exceptionOrNull_impl(valueOf);
        if (exceptionOrNull != null) {
            forest.error(exceptionOrNull);
        }
    }

    @Override
    public void play() {
        Object valueOf;
        boolean z = true;
        try {
            // While a run is already posted the call does nothing, so repeated play() calls do not
            // stack posts.
            if (!this.paused) {
                AppLog.forest.debug("OneShotPlayer: resume Sound " + this.sound.name);
                this.paused = true;
                // The post is immediate on the first play when looping is set, or whenever
                // minDelay equals maxDelay. Otherwise it waits getDelay(startTime).
                if (!this.looping && this.sound.minDelay != this.sound.maxDelay) {
                    z = false;
                }
                if (z) {
                    this.handler.postDelayed(this, 0L);
                    // looping is cleared so that later plays use the delay, unless minDelay equals
                    // maxDelay.
                    this.looping = false;
                } else {
                    this.handler.postDelayed(this, this.sound.getDelay(this.startTime));
                }
            }
            valueOf = Result.constructor_impl(UnitObject.INSTANCE);
        } catch (Throwable th) {
            valueOf = Result.constructor_impl(ResultUtils.createFailure(th));
        }
        AppLog.Forest forest = AppLog.forest;
        Throwable exceptionOrNull = Result.exceptionOrNull_impl(valueOf);
        if (exceptionOrNull != null) {
            forest.error(exceptionOrNull);
        }
    }

    @Override
    public void run() {
        Object valueOf;
        try {
            this.mediaPlayer = createPlayer();
            // elapsed holds the time this player was built, on the clock counting since boot.
            this.elapsed = SystemClock.elapsedRealtime();
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            // createPlayer always returns a new player, so this check passes.
            Intrinsics.checkNotNull(mediaPlayer2);
            mediaPlayer2.setOnPreparedListener(new PlayerPreparedListener(this));
            MediaPlayer mediaPlayer3 = this.mediaPlayer;
            if (mediaPlayer3 != null) {
                mediaPlayer3.setOnCompletionListener(new PlayerCompletionListener(this));
            }
            float b = this.sound.getVolume();
            MediaPlayer mediaPlayer4 = this.mediaPlayer;
            UnitObject unit;
            if (mediaPlayer4 == null) {
                unit = null;
            } else {
                mediaPlayer4.setVolume(b, b);
                unit = UnitObject.INSTANCE;
            }
            valueOf = Result.constructor_impl(unit);
        } catch (Throwable th) {
            valueOf = Result.constructor_impl(ResultUtils.createFailure(th));
        }
        AppLog.Forest forest = AppLog.forest;
        Throwable exceptionOrNull = Result.exceptionOrNull_impl(valueOf);
        if (exceptionOrNull != null) {
            forest.error(exceptionOrNull);
        }
    }
}
