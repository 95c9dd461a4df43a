package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.elrilin.relax.sounds.domain.alarm.AlarmBroadcastReceiver;
import net.elrilin.relax.sounds.ui.main.MainActivity;

/**
 * Schedules and cancels alarms through {@link AlarmManager}.
 */
public final class AlarmScheduler implements AlarmScheduling {

    public static final Intent DISPLAY_ICON_INTENT = new Intent("FAKE_ACTION_JUST_TO_DISPLAY_AN_ICON");
    public final Context context;
    public final AlarmManager alarmManager;

    public AlarmScheduler(AlarmManager alarmManager, Context context) {
        this.alarmManager = alarmManager;
        this.context = context;
        // API 23 and later add FLAG_IMMUTABLE. FLAG_UPDATE_CURRENT puts an edited alarm's extras
        // into the PendingIntent already held for its id. schedule and cancel use the same flags.
        pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    public final int pendingIntentFlags;

    @Override
    public void schedule(Alarm2 alarm, int alarmId) {
        // On API 31 and later without exact-alarm permission, the method returns with nothing
        // scheduled and nothing logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            // Exact alarms are not permitted, so nothing is scheduled.
        } else {
            final Intent soundIntent = new Intent("net.elrilin.relax.sounds.ACTION_INEXACT_FIRED");
            soundIntent.setClass(context, AlarmBroadcastReceiver.class);
            soundIntent.putExtra("ALARM_RECURRING", alarm.isRecurring);
            soundIntent.putExtra("MIX_ID", alarm.mixId);
            soundIntent.putExtra("ALARM_ID", alarmId);
            soundIntent.putExtra("ALARM_LABEL", alarm.label);
            final List<String> scheduledDays = alarm.scheduledDays;
            if (scheduledDays != null) {
                soundIntent.putStringArrayListExtra("ALARM_DAYS", new ArrayList<>(scheduledDays));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The action is replaced on API 31 and later. cancel must set the same action,
                // because PendingIntent matching compares the action, component and request code,
                // not the extras.
                soundIntent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
            }
            // alarmId is the request code that separates alarms. Scheduling the same id again
            // matches the existing PendingIntent.
            final PendingIntent pending = PendingIntent.getBroadcast(context, alarmId, soundIntent, pendingIntentFlags);

            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, alarm.hour);
            calendar.set(Calendar.MINUTE, alarm.minutes);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // A time that has passed or equals now moves to the next day. For example, at 08:30 an
            // alarm for 07:00 fires tomorrow at 07:00. A lenient Calendar rolls day 31 into the
            // next month.
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Wakes up the device in Doze Mode
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
            } else {
                // Wakes up the device
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
            }
            // Minutes are not zero-padded, so 7:05 is logged as "7:5".
            Log2.d("Create Alarm id: " + alarmId + " with label: " + alarm.label +
                    "  scheduled for " + DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime()) + " at " + alarm.hour + ":" + alarm.minutes);

            // Only one-time alarms on API 26 and later also register an alarm clock. That entry is
            // keyed by alarmId too (a new alarm's alarm.id is still 0), so cancel finds it.
            if (!alarm.isRecurring && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final long startMillis = calendar.getTimeInMillis();

                Intent alarmIntent = new Intent(context, MainActivity.class);
                alarmIntent.putExtra("intent.extra.alarm", alarmId);
                PendingIntent activityPendingIntent = PendingIntent.getActivity(context, alarmId, alarmIntent, pendingIntentFlags);

                alarmManager.setAlarmClock(
                        new AlarmManager.AlarmClockInfo(startMillis, activityPendingIntent),
                        PendingIntent.getBroadcast(context, alarmId, DISPLAY_ICON_INTENT, pendingIntentFlags)
                );
            }
        }
    }

    /**
     * cancel alarm by alarm Id
     * @param alarmId
     */
    @Override
    public void cancel(int alarmId) {
        // This intent must match the one built in schedule in action, class and request code, or
        // nothing is cancelled.
        final Intent intent = new Intent("net.elrilin.relax.sounds.ACTION_INEXACT_FIRED");
        intent.setClass(this.context, AlarmBroadcastReceiver.class);
        // Must match the action used when the alarm was scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
        }
        PendingIntent pending = PendingIntent.getBroadcast(context, alarmId, intent, pendingIntentFlags);

        alarmManager.cancel(pending); // cancel can cancel alarm by [alarm_id]
        Log2.d("Delete Alarm id: " + alarmId);

        // Also cancels the alarm-clock operation that was set for one-time alarms.
        alarmManager.cancel(PendingIntent.getBroadcast(context, alarmId, DISPLAY_ICON_INTENT, pendingIntentFlags));
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
