package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver base whose onReceive does nothing, so injecting subclasses can call super.
 */
public abstract class ReceiverBase extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
