/*
 * Binder interface for fetching an install referrer Bundle from another process. Proxy marshals
 * each call. It writes the interface token, a presence marker and the bundle, then sends
 * transaction 1, rethrows any exception that the remote side recorded, and reads back a Bundle
 * that may be null.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    public static abstract class InstallReferrerService2 extends InterfaceBinder implements InstallReferrerService {
        public static final int NO_FLAGS;

        static {
            NO_FLAGS = 0;
        }

        public static class Proxy extends RemoteProxy implements InstallReferrerService {
            public Proxy(IBinder binder) {
                super(binder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                // Pooled parcels from obtain must be recycled when done. data is recycled in
                // finally, and reply is recycled on each exit path the code handles.
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                int defaultValue = ParcelUtils.DEFAULT_VALUE;
                // marks the bundle argument as present
                data.writeInt(1);
                // bundle must not be null, because writeToParcel is called on it directly.
                bundle.writeToParcel(data, 0);
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(1, data, reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply before any
                    // result is read.
                    reply.readException();
                } catch (RuntimeException e) {
                    // On a runtime failure the reply is freed here, since the normal recycle
                    // further down is skipped.
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // A leading int of 0 means the remote returned no bundle, so the result is null.
                // Otherwise the bundle is read with Bundle.CREATOR.
                Bundle result = (Bundle) (reply.readInt() == 0 ? null
                        : (Parcelable) creator.createFromParcel(reply));
                reply.recycle();
                return result;
            }
        }
    }
}
