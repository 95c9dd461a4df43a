/*
 * Completes a task from a status callback. Status code 6 always fails the task with an
 * ApiException built from the status. Any other code goes to TaskUtil.setResultOrApiException with
 * a null result, which decides between success and failure.
 */
package app.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallback2 extends IStatusCallback.Stub {
    public final TaskCompletionSource taskSource;

    public StatusCallback2(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        if (status.getStatusCode() == 6) {
            this.taskSource.setException(ApiExceptionUtil.fromStatus(status));
        } else {
            TaskUtil.setResultOrApiException(status, null, this.taskSource);
        }
    }
}
