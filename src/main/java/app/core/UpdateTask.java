/*
 * Makes one of two remote calls on the UpdateServiceClient's service connection, chosen by mode,
 * and reports the outcome through the callback. Mode 0 sends the package name and request
 * parameters built from requestName. The other mode sends the package name and a version bundle. A
 * RemoteException in either path is logged with requestName and set on the callback.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

public final class UpdateTask extends ServiceTask {

    // 0 requests update info, any other value completes the update
    public final int mode;
    public final UpdateServiceClient owner;
    public final String requestName;
    public final PendingResult callback;

    /**
     * This argument order, with callback before requestName, selects mode 1; the other constructor
     * takes them the other way round and selects mode 0.
     */
    public UpdateTask(UpdateServiceClient client, PendingResult result, PendingResult callback, String requestName) {
        super(result);
        this.mode = 1;
        this.owner = client;
        this.callback = callback;
        this.requestName = requestName;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0:
                try {
                    UpdateServiceClient client = this.owner;
                    // requestParams builds the parameters from requestName, and the f object
                    // receives the owner, callback and requestName.
                    client.serviceConnection.k.W3(client.packageName, UpdateServiceClient.requestParams(client, this.requestName), new com.google.android.play.core.appupdate.f(this.owner, this.callback, this.requestName));
                } catch (RemoteException e) {
                    UpdateServiceClient.logger.c(e, "requestUpdateInfo(%s)", this.requestName);
                    // Wrapping the exception in RuntimeException delivers it as an unchecked
                    // error; execute then returns without rethrowing.
                    this.callback.setError(new RuntimeException(e));
                }
                return;
            default:
                try {
                    UpdateServiceClient client = this.owner;
                    com.google.android.play.core.internal.t service = client.serviceConnection.k;
                    String packageName = client.packageName;
                    Bundle bundle = new Bundle();
                    // The bundle carries only the version code key, set to 10800.
                    bundle.putInt("playcore.version.code", 10800);
                    service.K4(packageName, bundle, new com.google.android.play.core.appupdate.e(this.owner, this.callback));
                } catch (RemoteException e2) {
                    // In this path requestName is used only in the log message.
                    UpdateServiceClient.logger.c(e2, "completeUpdate(%s)", this.requestName);
                    this.callback.setError(new RuntimeException(e2));
                }
                return;
        }
    }

    public UpdateTask(UpdateServiceClient client, PendingResult result, String requestName, PendingResult callback) {
        super(result);
        this.mode = 0;
        this.owner = client;
        this.requestName = requestName;
        this.callback = callback;
    }
}
