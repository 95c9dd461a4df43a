/*
 * Declares one injection method, for the alarm broadcast receiver.
 */
package app.core;

import net.elrilin.relax.sounds.domain.alarm.AlarmBroadcastReceiver;

public interface ReceiverComponent {
    void injectAlarmBroadcastReceiver(AlarmBroadcastReceiver receiver);
}
