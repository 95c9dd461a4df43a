/*
 * Bridges a Play services status callback to a Task. onResult passes the status to TaskUtil, which
 * completes the stored TaskCompletionSource with a null result on success or with an ApiException
 * otherwise.
 */
package app.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallbackAdapter extends IStatusCallback.Stub {
    public final TaskCompletionSource completionSource;

    public StatusCallbackAdapter(TaskCompletionSource source) {
        this.completionSource = source;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, null, this.completionSource);
    }
}
