package app.core;

/**
 * Schedules and cancels alarms; {@link AlarmScheduler} implements it with the system AlarmManager.
 */
public interface AlarmScheduling {

    void schedule(Alarm2 alarm, int alarmId);

    void cancel(int alarmId);
}
