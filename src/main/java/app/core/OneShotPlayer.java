/*
 * Plays one randomly chosen asset file of a one-shot sound, then plays again after a delay.
 * Scheduling runs through a main-looper Handler that posts this object as a Runnable. onFinish()
 * queues run(), run() builds and prepares a MediaPlayer, and completion calls onStart() and then
 * onFinish() to release the player and queue the next play. The shared paused flag is set when a
 * run is queued and cleared when the player is released. This stops duplicate posts, but it means
 * onStart() must come before onFinish() for the cycle to continue.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class OneShotPlayer extends Thread implements PlaybackCallback {
    public final Context context;
    /**
     * The current player, or null after onStart() releases it; volume changes are applied to it
     * while it exists.
     */
    public MediaPlayer mediaPlayer;
    public boolean paused;
    /**
     * Bound to the main looper, so every posted run() executes on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean looping;
    public long startTime;
    public final SoundSource.OneShot sound;
    /**
     * Set to the elapsedRealtime at which each player is created in run().
     */
    public long elapsed;

    public OneShotPlayer(Context context, SoundSource.OneShot sound) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.sound = sound;
        // When looping is true, the first onFinish() posts with no delay.
        this.looping = sound.playImmediately;
    }

    public final MediaPlayer createPlayer() throws IOException {
        // Kotlin's random() throws NoSuchElementException on an empty list; run() catches and logs
        // it, and no player is created.
        String fileName = CollectionsKt.random(this.sound.fileNames, Random.Default);
        Log2.debug("OneShotPlayer: prepare Sound " + fileName);
        MediaPlayer player = new MediaPlayer();
        float volume = this.sound.getVolume();
        player.setVolume(volume, volume);
        AssetManager assets = this.context.getAssets();
        AssetFileDescriptor openFd;
        // Without an AssetManager no data source is set, but the player is still prepared and
        // returned.
        if (assets == null) {
            openFd = null;
        } else {
            openFd = assets.openFd(fileName);
        }
        if (openFd != null) {
            try {
                player.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
            } finally {
                // The descriptor is closed even if setDataSource throws.
                openFd.close();
            }
        }
        // Alarm sounds follow the alarm stream.
        if (Intrinsics.areEqual(this.sound.usage, "USAGE_ALARM")) {
            // Attributes are set before prepareAsync(), because MediaPlayer accepts them only
            // before preparation.
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM)
                    .setLegacyStreamType(AudioManager.STREAM_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        }
        // Preparation is asynchronous; playback starts from the prepared listener that run()
        // attaches.
        player.prepareAsync();
        return player;
    }

    @Override
    public void onSizeChanged(int numberOfSteps, int currentStep) {
        // Step 0 pauses and 1 plays; any other step is ignored.
        if (currentStep == 0) {
            onStart();
        } else if (currentStep == 1) {
            onFinish();
        }
    }

    @Override
    public void onStart() {
        try {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.release();
                this.mediaPlayer = null;
            }
            // Also cancels a queued run(), so a pause stops a replay that is still waiting.
            this.handler.removeCallbacks(this);
            // Clearing the flag lets the next onFinish() post again.
            this.paused = false;
            Log2.debug("OneShotPlayer: pause Sound " + this.sound.getFileKey());
        } catch (Throwable th) {
            Log2.error(th);
        }
    }

    @Override
    public void onStop() {
        // Stopping does the same as pausing: the player is released and any pending run is
        // dropped.
        onStart();
    }

    @Override
    public void onVolumeChanged(int volume) {
        try {
            // Stores the new volume on the sound, so players made later by createPlayer() pick it
            // up.
            this.sound.setVolume(volume);
            float soundVolume = this.sound.getVolume();
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.setVolume(soundVolume, soundVolume);
            }
            Log2.debug("OneShotPlayer: update Sound Volume to " + volume);
        } catch (Throwable th) {
            Log2.error(th);
        }
    }

    @Override
    public void onFinish() {
        boolean playNow = true;
        try {
            // While a run is already posted the call does nothing, so repeated onFinish() calls do not
            // stack posts.
            if (!this.paused) {
                Log2.debug("OneShotPlayer: resume Sound " + this.sound.getFileKey());
                this.paused = true;
                // Example: with looping false, minDelay 5000 and maxDelay 10000, the next play
                // waits getDelay(startTime); with both set to 3000, it is posted at once.
                if (!this.looping && this.sound.minDelay != this.sound.maxDelay) {
                    playNow = false;
                }
                if (playNow) {
                    this.handler.postDelayed(this, 0L);
                    // Only the first post is forced immediate; later cycles follow the delay rule.
                    this.looping = false;
                } else {
                    this.handler.postDelayed(this, this.sound.getDelay(this.startTime));
                }
            }
        } catch (Throwable th) {
            Log2.error(th);
        }
    }

    @Override
    public void run() {
        try {
            // Runs through the Handler, not through Thread.start(), which this class never calls.
            MediaPlayer player = createPlayer();
            this.mediaPlayer = player;
            this.elapsed = SystemClock.elapsedRealtime();
            // Starts playback once the asynchronous preparation from createPlayer() finishes.
            player.setOnPreparedListener(MediaPlayer::start);
            // A finished sound is released and the next one posted after a new delay.
            player.setOnCompletionListener(mp -> {
                onStart();
                onFinish();
            });
            float volume = this.sound.getVolume();
            // Reapplies the sound's current volume in case it changed after createPlayer() set it.
            player.setVolume(volume, volume);
        } catch (Throwable th) {
            Log2.error(th);
        }
    }
}
