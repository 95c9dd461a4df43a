/*
 * Builds a fresh media-style notification on each call. A call first registers the low-importance
 * channel on API 26 and above, then makes the broadcast PendingIntent behind the single action
 * button, and picks a pause or play action from isPlaying. The result shows the media info's
 * title, album and bitmap and is tied to the given media session token, with the action shown in
 * the compact view.
 */
package app.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import net.elrilin.relax.sounds.R

/**
 * Builds MusicService's notification: the mix's title and picture and one play/pause action that
 * broadcasts "action.PLAYPAUSE" to the service.
 */
class MusicNotificationManager(private val context: Context) {

    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun createNotification(isPlaying: Boolean, info: MediaInfo, token: MediaSessionCompat.Token): Notification {
        // Notification channels exist only from API 26; creating a channel that already exists
        // with this id leaves it registered, so repeating this on each call is allowed.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.music_notification_channel),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        // Request code 101 with the same action and package yields the same PendingIntent on every
        // call; setPackage limits the broadcast to this app.
        val playPause = PendingIntent.getBroadcast(
            context,
            101,
            Intent("action.PLAYPAUSE").setPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE
        )
        // The button shows what a tap will do, pause while playing and play while paused, and both
        // fire the same intent.
        val action = if (isPlaying) {
            NotificationCompat.Action(
                android.R.drawable.ic_media_pause,
                context.getString(R.string.music_notification_pause),
                playPause
            )
        } else {
            NotificationCompat.Action(
                android.R.drawable.ic_media_play,
                context.getString(R.string.music_notification_play),
                playPause
            )
        }
        // A null title falls back to the currently_playing string. The notification is ongoing
        // only while playing, so a paused one can be swiped away, and compact view index 0 is the
        // single action added above.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_bliss_logo)
            .setContentTitle(info.title ?: context.getString(R.string.currently_playing))
            .setContentText(info.album)
            .setLargeIcon(info.bitmap)
            .setOngoing(isPlaying)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .addAction(action)
            .setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(token)
                    .setShowActionsInCompactView(0)
            )
            .build()
    }

    private companion object {
        /**
         * The same id names the channel created above and is passed to the builder; both must
         * match for the notification to post on API 26 and above.
         */
        const val CHANNEL_ID = "music_playback"
    }
}
