/*
 * Receives any broadcast it is registered for and, ignoring the context and the intent's contents,
 * calls e(3) on the zzawe handler supplied at construction.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzawe;

public final class ActionReceiver extends BroadcastReceiver {

    public final zzawe handler;

    public ActionReceiver(zzawe handler) {
        this.handler = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        zzawe handler = this.handler;
        int unusedState = zzawe.p;
        handler.e(3);
    }
}
