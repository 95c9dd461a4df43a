/*
 * Runs a ringing alarm as a foreground service. onStartCommand loads the alarm named by the
 * ALARM_ID extra into the shared alarm field, posts the full-screen notification built by
 * AlarmNotificationConfig, hands over the alarm's mix and may start vibration. The inner receiver
 * is registered in onCreate for the Snooze and Stop broadcasts. It reads that same field, then
 * stops vibration, broadcasts finishRingActivity and leaves the foreground. A wake lock is held
 * from onCreate until onDestroy, which also cancels vibration and notifications and unregisters
 * the receiver.
 */
package net.elrilin.relax.sounds.service.alarm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.internal.managers.ServiceComponentManager
import app.core.Alarm2
import app.core.AlarmServiceInjector
import app.core.Log2
import app.core.NotificationHelper
import app.core.WakeLockManager
import app.core.copy
import app.core.getOrNull
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.domain.alarm.CancelAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.LoadAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.RingAlarmActionUseCase
import net.elrilin.relax.sounds.domain.alarm.SnoozeAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.UpdateAlarmUseCase
import net.elrilin.relax.sounds.ui.alarm.ring.AlarmRingActivity
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class AlarmService : LifecycleService() {

    companion object {
        const val CHANNEL_ID = "action.ALARM_CHANNEL"
    }

    /**
     * These are filled by the injector call at the start of onCreate, so reading any of them
     * before that throws.
     */
    lateinit var ringAlarmActionUseCase: RingAlarmActionUseCase
    lateinit var updateAlarmUseCase: UpdateAlarmUseCase
    lateinit var loadAlarmUseCase: LoadAlarmUseCase
    lateinit var cancelAlarmUseCase: CancelAlarmUseCase
    lateinit var snoozeAlarmUseCase: SnoozeAlarmUseCase
    lateinit var wakeLocks: WakeLockManager
    lateinit var notificationHelper: NotificationHelper

    lateinit var vibrator: Vibrator

    /**
     * Held so that onDestroy unregisters the same instance that onCreate registered.
     */
    var alarmReceiver: AlarmNotificationReceiver? = null

    /**
     * The currently ringing alarm. Each start command writes it and the receiver reads it, so a
     * later start replaces the alarm that Snooze or Stop acts on.
     */
    var alarm: Alarm2? = null

    override fun onCreate() {
        // Injected through the application's service component before any field is read.
        (ServiceComponentManager(this).generatedComponent() as AlarmServiceInjector).injectAlarmService(this)
        super.onCreate()
        wakeLocks.acquire()
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        alarmReceiver = AlarmNotificationReceiver()
        val filters = IntentFilter()
        filters.addAction("action.SNOOZE")
        filters.addAction("action.STOP")
        // From Android 13 (TIRAMISU) the export flag is passed; with NOT_EXPORTED the receiver
        // gets no broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(alarmReceiver, filters, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(alarmReceiver, filters)
        }
    }

    override fun onDestroy() {
        vibrator.cancel()
        // cancelAll removes every notification this app has posted, not only this alarm's.
        notificationHelper.notificationManager.cancelAll()
        alarmReceiver?.let { unregisterReceiver(it) }
        wakeLocks.release()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // A null intent launches nothing, so no alarm is loaded and no notification is posted.
        // This is the case when START_STICKY restarts the service.
        intent?.let {
            lifecycleScope.safeLaunch {
                // A missing extra gives 0, which is passed on like any other id. If no alarm comes
                // back, the field becomes null and the work stops after the channel step.
                val alarmId: Int = intent.getIntExtra("ALARM_ID", 0)
                alarm = loadAlarmUseCase(alarmId).getOrNull()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel =
                        NotificationChannel(
                            CHANNEL_ID,
                            "Alarm",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                    // Register the channel with the system. You can't change the importance
                    // or other notification behaviors after this.
                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                }
                
                val ringingAlarm = alarm ?: return@safeLaunch

                val context = notificationHelper.context
                // Closes open system dialogs such as the notification shade. This runs only below
                // Android 12 (S), where apps may still send this broadcast.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                }
                val ringIntent = Intent(context, AlarmRingActivity::class.java)
                ringIntent.putExtra("ALARM_ID", ringingAlarm.id)
                // The alarm id is the request code, so different alarms do not share one
                // PendingIntent. The same id is also used as the notification id below.
                val pendingNotify: PendingIntent = PendingIntent.getActivity(
                    context,
                    ringingAlarm.id,
                    ringIntent,
                    notificationHelper.pendingIntentFlags
                )

                val notificationConfig = AlarmNotificationConfig(
                    alarm = ringingAlarm,
                    helper = notificationHelper,
                    pendingNotify = pendingNotify,
                )
                val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                notificationConfig(builder)
                val alarmNotification: android.app.Notification = builder.build()

                // From O the notification makes this a foreground service; below O it is only
                // posted through the notification manager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Log2.d("startForeground() for ${ringingAlarm.id}")
                    startForeground(ringingAlarm.id, alarmNotification)
                } else {
                    Log2.d("nm.notify() for ${ringingAlarm.id}")
                    notificationHelper.notificationManager.notify(ringingAlarm.id, alarmNotification)
                }

                // Hands the alarm's mixId to the ring use case once the notification is up.
                ringAlarmActionUseCase(alarm!!.mixId)

                if (alarm!!.isVibrate) {
                    // The durations alternate between off and on, in milliseconds, starting with a
                    // delay. Repeat index 0 loops the whole pattern until vibrator.cancel() runs
                    // in the receiver or in onDestroy.
                    val pattern = longArrayOf(0, 400, 800, 600, 800, 800, 800, 1000)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0))
                    else vibrator.vibrate(pattern, 0)
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, and the restart
        // delivers a null intent.
        return START_STICKY
    }

    /**
     * Underlying the notification's actions buttons (Snooze/Dismiss)
     */
    inner class AlarmNotificationReceiver : BroadcastReceiver() {
        /**
         * As an inner class it shares the service's alarm field and lifecycleScope, so its work
         * only runs while the service's lifecycle is active.
         */
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.safeLaunch {
                when (intent.action) {
                    "action.SNOOZE" -> {
                        val snoozedAlarm = alarm
                        if (snoozedAlarm != null) {
                            snoozeAlarmUseCase(snoozedAlarm)
                            Toast.makeText(
                                context,
                                R.string.alarm_snooze_message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                    "action.STOP" -> {
                        val stoppedAlarm = alarm
                        if (stoppedAlarm != null) {
                            cancelAlarmUseCase(stoppedAlarm)
                            Toast.makeText(
                                context,
                                R.string.alarm_cancel_message,
                                Toast.LENGTH_LONG
                            ).show()
                            // Recurring alarms keep isEnabled; a one-shot alarm is saved as
                            // disabled once it is stopped.
                            if (!alarm!!.isRecurring) {
                                // only update non-recurring alarms
                                updateAlarmUseCase(
                                    alarm!!.copy(
                                        isEnabled = false
                                    )
                                )
                            }
                        }
                    }
                }
                // Runs after either branch, even when no alarm is loaded. It stops the looping
                // vibration, broadcasts finishRingActivity and leaves the foreground, which also
                // removes the notification.
                vibrator.cancel()
                sendBroadcast(Intent("finishRingActivity"))
                stopForeground(true)
            }
        }
    }
}
