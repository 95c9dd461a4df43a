/*
 * Forwards task completion to a listener on a given executor: onComplete reads the listener under
 * the lock and, when one is present, schedules a CompleteNotifier built from this object and the
 * task.
 */
package app.core;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public final class ExecutorCompletionListener<ResultT> implements TaskCompletionHandler<ResultT> {
    public final Executor executor;

    @Nullable
    public final OnTaskCompleteListener<ResultT> listener;
    public final Object lock;

    public ExecutorCompletionListener(Executor executor, OnTaskCompleteListener<ResultT> listener) {
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(TaskResult<ResultT> task) {
        synchronized (this.lock) {
            // With a null listener nothing is scheduled.
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new CompleteNotifier(this, task));
    }
}
