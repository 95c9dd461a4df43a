/*
 * Passes message and cause to zzcgt.zzg, then returns a RemoteException carrying neither.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzcgt;

public final class RemoteExceptions {
    public static RemoteException createRemoteException(String message, Throwable cause) {
        zzcgt.zzg(message, cause);
        return new RemoteException();
    }
}
