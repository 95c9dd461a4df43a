/*
 * Keeps the zzfb listener passed at construction in a public final field.
 */
package app.core;

import android.os.Handler;

import com.google.android.gms.internal.ads.zzfb;

public final class HandlerListenerHolder {
    public final zzfb listener;

    public HandlerListenerHolder(final Handler handler, final zzfb listener) {
        super();
        this.listener = listener;
    }
}
