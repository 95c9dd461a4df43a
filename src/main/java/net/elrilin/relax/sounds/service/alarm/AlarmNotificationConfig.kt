/*
 * Fills a NotificationCompat.Builder for a ringing alarm. An instance is a function that is
 * applied to a builder before build(). It sets the title and text, high priority, the alarm
 * category, a full-screen and tap intent, and Snooze and Dismiss action buttons.
 */
package net.elrilin.relax.sounds.service.alarm

import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import app.core.Alarm2
import app.core.NotificationHelper
import net.elrilin.relax.sounds.R

/**
 * Configuration for alarm notifications
 */
class AlarmNotificationConfig(
    private val alarm: Alarm2,
    private val helper: NotificationHelper,
    private val pendingNotify: PendingIntent
) : (NotificationCompat.Builder) -> Unit {

    override fun invoke(builder: NotificationCompat.Builder) {
        // Uses the alarm's own label when it is non-null, otherwise the generic alarm title
        // string.
        builder.setContentTitle(
            alarm.label ?: helper.getStringResource(R.string.alarm_title)
        )
        builder.setContentText(helper.getStringResource(R.string.alarm_notify_text))
        builder.setSmallIcon(R.drawable.ic_alarm)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setCategory(NotificationCompat.CATEGORY_ALARM)
        builder.setFullScreenIntent(pendingNotify, true)
        builder.setContentIntent(pendingNotify)
        // Ongoing stops the user from swiping the notification away while the alarm rings.
        builder.setOngoing(true)
        // These action strings must match the IntentFilter that AlarmService registers, or its
        // receiver never sees the button presses.
        builder.addAction(
            R.drawable.ic_snooze,
            helper.getStringResource(R.string.alarm_snooze_title),
            helper.createBroadcastIntent("action.SNOOZE")
        )
        builder.addAction(
            R.drawable.ic_alarm_stop,
            helper.getStringResource(R.string.alarm_dismiss),
            helper.createBroadcastIntent("action.STOP")
        )

        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
    }
}
