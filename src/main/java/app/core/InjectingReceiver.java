/*
 * Broadcast receiver base that runs Hilt injection on the first onReceive and then defers to the
 * superclass.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import net.elrilin.relax.sounds.domain.alarm.AlarmBroadcastReceiver;

public abstract class InjectingReceiver extends ReceiverBase {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        // Double-checked locking: the volatile flag skips the lock once injection is done, and the
        // recheck inside the lock makes injection run once even with concurrent calls; the cast
        // requires this to be an AlarmBroadcastReceiver.
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    ((ReceiverComponent) BroadcastReceiverComponentManager.generatedComponent(context)).injectAlarmBroadcastReceiver((AlarmBroadcastReceiver) this);
                    this.injected = true;
                }
            }
        }
        super.onReceive(context, intent);
    }
}
