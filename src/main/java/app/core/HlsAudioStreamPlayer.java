package app.core;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class HlsAudioStreamPlayer implements PlaybackCallback.Listener, VolumeFader {

    public com.google.android.exoplayer2.d0 player;
    public final SoundSource.SoundConfig soundConfig;
    public final int bufferedPercent;

    public HlsAudioStreamPlayer(Context context, SoundSource.SoundConfig config) {
        com.google.android.exoplayer2.d0 plr;
        Intrinsics.checkNotNullParameter(context, "context");
        this.soundConfig = config;
        PlayerBuilder playerBuilder = new PlayerBuilder(context);
        // Building twice fails the assertion. The flag is set right after the check.
        boolean notBuiltYet = !playerBuilder.buildCalled;
        com.google.android.exoplayer2.util.a.e(notBuiltYet);
        playerBuilder.buildCalled = true;
        plr = new com.google.android.exoplayer2.d0(playerBuilder);
        this.player = plr;

        // create HLS media source
        try {
            Log2.LOG.debug("[plr] [stm] preparing");
            com.google.android.exoplayer2.source.i mediaSource = buildSource(context, config.url);
            (plr = this.player).i0(mediaSource);
            plr.q();
            plr.W(0L);
            plr.l0(config.getVolume());
            // Runs after the volume is set. It needs a non-null player, and it is one here.
            applyAlarmAttributes();
            plr.E(new PlayerEventListener());
        } catch (Throwable exception) {
            Throwable th = exception;
            Log2.LOG.error(th);
        }
        int bufferedPercentage;
        if (plr == null) {
            bufferedPercentage = 0;
        } else {
            long position = plr.c0();
            long duration = plr.getDuration();
            // If either reading equals this sentinel, the percentage is 0.
            if (position != -9223372036854775807L && duration != -9223372036854775807L) {
            final int bufferedPercentage1;
            // A zero duration gives 100, which also avoids dividing by zero.
            if (duration == 0) {
              bufferedPercentage1 = 100;
            } else {
                // The result is clamped to 0..100. For example, position 30000 and duration 120000
                // give 30000*100/120000 = 25.
                bufferedPercentage1 = com.google.android.exoplayer2.util.d.i((int) (position*100/duration), 0, 100);
            }
            
            bufferedPercentage = bufferedPercentage1;
         } else {
              bufferedPercentage = 0;
            }
        }
        // Computed only once, at construction. getIndex returns this value and it is never
        // updated.
        this.bufferedPercent = bufferedPercentage;
    }

    @Override
    public void onPosition(long position)  {
        try {
            com.google.android.exoplayer2.d0 plr = this.player;
            // While playing, onStart runs before the seek and onFinish after it. Otherwise the
            // seek happens alone.
            if (plr != null && plr.isPlaying()) {
                onStart();
                plr = this.player;
                if (plr != null) {
                    plr.t(plr.F(), position);
                }
                onFinish();
            } else {
                plr = this.player;
                if (plr != null) {
                    plr.t(plr.F(), position);
                }
            }
            Log2.LOG.debug("[plr] [stm] seek to " + position + ", sound is " + this.soundConfig.name + ".");
        } catch (Throwable exception) {
            Log2.LOG.error(exception);
        }
    }

    @Override
    public void onFinish() {
        try {
            com.google.android.exoplayer2.d0 plr = this.player;
            if (plr != null) {
                plr.g(true);
            }
            Log2.LOG.debug("[plr] [stm] " + this.soundConfig.name + " player has started.");
        } catch (Throwable exception) {
            Log2.LOG.error(exception);
        }
    }

    @Override
    public void onSizeChanged(int onFinish, int progress) {
        String str = "[plr] [stm] fading volume, progress = ";
        Log2.LOG.debug(StringFormat.concat(str, progress));
        // Only 0 and 1 do anything. Other values are only logged.
        if (progress == 0) {
            onStart();
        } else if (progress == 1) {
            onFinish();
        }
    }

    @Override
    public void onStart() {
        try {
            com.google.android.exoplayer2.d0 plr = this.player;
            if (plr != null) {
                plr.g(false);
            }
            Log2.LOG.debug("[plr] [stm] " + this.soundConfig.name + " player has been paused.");
        } catch (Throwable exception) {
            Log2.LOG.error(exception);
        }
    }

    @Override
    public void onStop() {

        try {
            com.google.android.exoplayer2.d0 plr = this.player;
            if (plr != null) {
                plr.g(false);
            }
            if ((plr = this.player) != null) {
                plr.m0(false);
            }
            if ((plr = this.player) != null) {
                plr.f0();
            }
            // The player is dropped after release, so every later call sees null and does nothing
            // to it.
            this.player = null;
            Log2.LOG.debug("[plr] [stm] " + this.soundConfig.name + " player has been released.");
        } catch (Throwable exception) {
            Log2.LOG.error(exception);
        }
    }

    @Override
    public void onVolumeChanged(int progress) {
        try {
            // The progress is stored in the config first. The value applied to the player is
            // whatever getVolume derives from it.
            this.soundConfig.setVolume(progress);
            float volume = this.soundConfig.getVolume();
            com.google.android.exoplayer2.d0 plr = this.player;
            if (plr != null) {
                plr.l0(volume);
            }
            Log2.LOG.debug(("[plr] [stm] update volume to " + progress) + ", sound is " + this.soundConfig.name + ".");
        } catch (Throwable exception) {
            Log2.LOG.error(exception);
        }
    }

    @Override
    public void onTransferStart(com.google.android.exoplayer2.upstream.c dataSource, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        Log2.LOG.debug("[plr] [stm] transfer: start");
    }

    @Override
    public void onTransferEnd(com.google.android.exoplayer2.upstream.c dataSource, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        Log2.LOG.debug("[plr] [stm] transfer: end");
    }

    @Override
    public void onTransferInit(com.google.android.exoplayer2.upstream.c dataSource, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        Log2.LOG.debug("[plr] [stm] transfer: initializing");
    }

    @Override
    public void onBytesTransferred(com.google.android.exoplayer2.upstream.c source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        Log2.LOG.debug("[plr] [stm] transfer: " + source.m() + " " + bytesTransferred + " bytes transferred");
    }

    public final com.google.android.exoplayer2.source.i buildSource(Context context, String soundUrl) {
        Log2.LOG.debug(StringConcat3.concat("[plr] [stm] build source, ", soundUrl));

        String userAgent = com.google.android.exoplayer2.util.d.B(context, "bliss");
        Intrinsics.checkNotNullExpressionValue(userAgent, "getUserAgent(context, \"bliss\")");

        com.google.android.exoplayer2.q.d.a adBreaksBuilder = new com.google.android.exoplayer2.q.d.a();
        com.google.android.exoplayer2.q.f.a uriSpecBuilder = new com.google.android.exoplayer2.q.f.a(null);
        List immutableBuffers = Collections.emptyList();
        ImmutableList immutableList = ImmutableList.of();
        com.google.android.exoplayer2.q.g.a serverRefsBuilder = new com.google.android.exoplayer2.q.g.a();

        Uri uri = Uri.parse(soundUrl);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
        boolean z = true;

        if (uriSpecBuilder.b != null && uriSpecBuilder.a == null) {
            z = false;
        }
        com.google.android.exoplayer2.util.a.e(z);

        // This MIME type marks the item as an HLS playlist.
        com.google.android.exoplayer2.q.i drmConfiguration = new com.google.android.exoplayer2.q.i(uri, "application/x-mpegURL", uriSpecBuilder.a != null ? new com.google.android.exoplayer2.q.f(uriSpecBuilder, null) : null, null, immutableBuffers, null, immutableList, null, null);
        String str = "";

        com.google.android.exoplayer2.r metadata = com.google.android.exoplayer2.r.H;


        com.google.android.exoplayer2.q mediaItem = new com.google.android.exoplayer2.q(str, adBreaksBuilder.a(), drmConfiguration, serverRefsBuilder.a(), metadata, null);

        com.google.android.exoplayer2.upstream.g.b dataSourceFactory = new com.google.android.exoplayer2.upstream.g.b();
        dataSourceFactory.c = userAgent;
        // Passing this instance here matches the transfer callbacks this class implements.
        dataSourceFactory.b = this;
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
        return factory.a(mediaItem);
    }

    @Override
    public int getIndex() {
        return this.bufferedPercent;
    }

    public final void applyAlarmAttributes() {
        // This only applies when usage equals "USAGE_ALARM" exactly. Any other value leaves the
        // player's attributes unchanged.
        if (Intrinsics.areEqual(this.soundConfig.usage, "USAGE_ALARM")) {
            Log2.LOG.debug("[plr] [stm] setting alarm attributes");
            com.google.android.exoplayer2.d0 player = this.player;
            // Throws if the player is null, so this must run only while a player exists.
            Intrinsics.checkNotNull(player);
            AudioAttributes2 audioAttributes = new AudioAttributes2(4, 0, 4, 1, null);

            player.o0();
            if (!player.G) {
                if (!com.google.android.exoplayer2.util.d.a(player.z, audioAttributes)) {
                    player.z = audioAttributes;
                    player.h0(1, 3, audioAttributes);
                    player.k.c(com.google.android.exoplayer2.util.d.y(4));
                    player.h.q(audioAttributes);
                    Iterator<com.google.android.exoplayer2.x.e> it = player.g.iterator();
                    while (it.hasNext()) {
                        it.next().q(audioAttributes);
                    }
                }
                player.j.c(audioAttributes);
                boolean playWhenReady = player.v();
                int p = player.j.e(playWhenReady, player.r());
                player.n0(playWhenReady, p, com.google.android.exoplayer2.d0.d0(playWhenReady, p));
            }
        }
    }
}
