/*
 * A Binder that is its own IInterface, so asBinder returns this object for in-process
 * implementations.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class InterfaceBinder extends Binder implements IInterface {
    public IBinder asBinder() {
        return this;
    }
}
