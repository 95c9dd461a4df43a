/*
 * Runs music playback as a foreground service in which a media session, a broadcast receiver and a
 * notification all control one MusicPlayer, and the player's state flow updates the notification
 * in turn. onCreate injects the collaborators, registers the play/pause receiver and starts two
 * collectors. onStartCommand creates the media session once and enters the foreground. Each player
 * state becomes session metadata, a playback state and a notification under a single ID, and the
 * mixer's remaining-time flow pauses the player as a timer nears its end.
 */
package net.elrilin.relax.sounds.service.music

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.media.session.MediaButtonReceiver
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import net.elrilin.musicplayer.utils.PlayerState
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch
import app.core.AppComponent
import app.core.Log2
import app.core.MediaInfo
import app.core.MixerViewModelDelegate
import app.core.MusicNotificationManager
import app.core.MusicPlayer
import app.core.iconRes
import app.core.title

class MusicService : LifecycleService() {

    /**
     * Set by injectMusicService in onCreate, so these three lateinit fields must not be read
     * before that call.
     */
    lateinit var musicPlayer: MusicPlayer
    lateinit var mMusicNotificationManager: MusicNotificationManager
    lateinit var mixerViewModelDelegate: MixerViewModelDelegate
    /**
     * Created lazily on the first onStartCommand and reused after that, so later starts do not
     * create a second session.
     */
    private var mediaSession: MediaSessionCompat? = null
    private var notificationReceiver: NotificationReceiver? = null

    /**
     * Handles media-button and session transport commands; play is started with MUSIC_DELAY, while
     * pause is issued without it.
     */
    private val callback = object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            lifecycleScope.safeLaunch {
                musicPlayer.play(MUSIC_DELAY)
            }
        }
        override fun onPause() {
            lifecycleScope.safeLaunch {
                musicPlayer.pause()
            }
        }
    }

    override fun onCreate() {
        Log2.log("[msvc] onCreate")
        // Injected through the application's service component before any field is read.
        (ServiceComponentManager(this).generatedComponent() as AppComponent.ServiceComponentImpl).injectMusicService(this)
        // super.onCreate runs after injection, so lifecycleScope work started below can already
        // use the injected fields.
        super.onCreate()
        Log2.log("[msvc] register receiver")
        notificationReceiver = NotificationReceiver().apply {
            val filter = IntentFilter().apply {
                addAction("action.PLAYPAUSE")
            }
            // From API 33 a receiver registered at run time must say whether it is exported.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(this, filter)
            }
        }

        // sync playback with total playing time
        lifecycleScope.safeLaunch {
            // collectLatest cancels a pause still running for an older value when a newer
            // remaining time arrives.
            mixerViewModelDelegate.remainingTime.collectLatest {
                // -1 marks that no timer is set. Example: a remaining time of 5000 is above
                // MUSIC_DELAY (3000) and is skipped, while 2000 triggers pause(3000).
                val notTimer = it == -1L
                if (notTimer || it > MUSIC_DELAY.toLong()) {
                    return@collectLatest
                }

                musicPlayer.pause(MUSIC_DELAY)
            }
        }

        // sync notification with player state
        lifecycleScope.safeLaunch {
            // Each new state cancels any unfinished updateNotification for the previous state.
            musicPlayer.playerStateFlow.collectLatest {
                updateNotification(it)
            }

        }
    }

    override fun onDestroy() {
        Log2.log("[msvc] destroy")
        // Teardown runs in sequence inside one coroutine: stop and clear the player, drop the
        // foreground notification, unregister the receiver, then call super.onDestroy.
        lifecycleScope.safeLaunch {
            musicPlayer.pause()
            musicPlayer.clearSounds()

            Log2.log("[msvc] unregister receiver")
            stopForeground(true)
            mMusicNotificationManager.notificationManager.cancel(NOTIFICATION_ID)
            notificationReceiver?.apply { unregisterReceiver(this) }

            super.onDestroy()
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (mediaSession == null) {
            mediaSession = MediaSessionCompat(this, "AudioPlayer").apply {
                setCallback(callback, null)
                isActive = true
            }
        }
        // Routes a media-button intent, if this start carries one, to the callback above.
        MediaButtonReceiver.handleIntent(mediaSession, intent)

        super.onStartCommand(intent, flags, startId)
        Log2.log("[msvc] onStartCommand")
        // Enters the foreground at once with an empty MediaInfo in the playing layout;
        // updateNotification later replaces it with real content.
        startForeground(NOTIFICATION_ID,
            mMusicNotificationManager.createNotification(true, MediaInfo(),
                mediaSession!!.sessionToken))

        // START_STICKY asks the system to restart the service after it is killed, which is why the
        // intent parameter is nullable.
        return START_STICKY
    }

    /**
     * Publishes the allowed transport actions and the state to the session. The position is always
     * reported as unknown, with speed 0.
     */
    private fun updatePlaybackState(state: Int, position: Long, speed: Float) {
        mediaSession?.apply {
             val playBackState = PlaybackStateCompat.Builder()
                 .setActions(
                     PlaybackStateCompat.ACTION_PLAY_PAUSE or
                             PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                             PlaybackStateCompat.ACTION_PLAY_PAUSE or
                             PlaybackStateCompat.ACTION_PLAY or
                             PlaybackStateCompat.ACTION_PAUSE
                 )
                 .setState(state, position, speed)
                 .build()

            setPlaybackState(playBackState)
        }
    }

    private suspend fun updateNotification(state: PlayerState) {
        Log2.log("[msvc] update notification")
        // With no players there is nothing to show, so the service leaves the foreground and
        // removes its notification.
        if (!musicPlayer.hasPlayers()) {
            Log2.log("[msvc] no sounds, returning...")
            stopForeground(true)
            return
        }

        Log2.log("[msvc] bind notification - player state: ${state.name}")
        // Title and artwork are resolved off the main thread. The title falls back to a string
        // resource, and any failure while loading the artwork leaves the bitmap null.
        val info = withContext(Dispatchers.Default) {
            MediaInfo(
                mixerViewModelDelegate.currentMix?.title(applicationContext)
                    ?: applicationContext.getString(R.string.currently_playing),
                runCatching {
                    val imgRes = mixerViewModelDelegate.currentMix?.iconRes(this@MusicService) ?: R.drawable.ic_bliss_logo
                    ResourcesCompat.getDrawable(resources, imgRes, null)?.toBitmap()
                }.getOrNull(),
                ""
            )
        }

        mediaSession?.apply {
            setMetadata(
                MediaMetadataCompat.Builder()
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, info.bitmap)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, info.album ?: "")
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, info.title ?: "")
                    .build()
            )
        }

        // For states other than PAUSE and PLAYING, only the metadata above is updated.
        when(state) {
            PlayerState.PAUSE -> {
                // Leaves the foreground but keeps the notification, then posts the paused version
                // under the same ID.
                stopForeground(false)
                val notification = mMusicNotificationManager.createNotification(false, info, mediaSession!!.sessionToken)
                updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0f)
                withContext(Dispatchers.Main) {
                    mMusicNotificationManager.notificationManager.notify(NOTIFICATION_ID, notification)
                }
            }
            PlayerState.PLAYING -> {
                val notification = mMusicNotificationManager.createNotification(true, info, mediaSession!!.sessionToken)
                updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0f)
                withContext(Dispatchers.Main) {
                    // Calling startForeground again puts the service back in the foreground after
                    // a pause and shows the playing version.
                    startForeground(NOTIFICATION_ID, notification)
                }
            }
        }

    }

    /**
     * Receives the notification's play/pause broadcast. It toggles on the current isPlaying value,
     * starting with MUSIC_DELAY or pausing immediately.
     */
    inner class NotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "action.PLAYPAUSE" -> {
                    lifecycleScope.safeLaunch {
                        if (!musicPlayer.isPlaying()) {
                            musicPlayer.play(MUSIC_DELAY)
                        } else {
                            musicPlayer.pause()
                        }
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Passed to play and to the timer-triggered pause, and also used as the remaining-time
         * threshold in onCreate.
         */
        private const val MUSIC_DELAY = 3000L

        /**
         * The ID we use for the notification (the onscreen alert that appears at the notification
         * area at the top of the screen as an icon -- and as text as well if the user expands the
         * notification area).
         */
        private const val NOTIFICATION_ID = 101
    }

}
