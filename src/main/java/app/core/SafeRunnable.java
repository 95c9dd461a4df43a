/*
 * Runnable whose subclasses put their work in execute. run catches any Exception and reports it to
 * the optional error handler, or drops it when there is none; Errors are not caught.
 */
package app.core;

import androidx.annotation.Nullable;

public abstract class SafeRunnable implements Runnable {
    @Nullable
    public final TaskCompletion errorHandler;

    public SafeRunnable() {
        this.errorHandler = null;
    }

    public SafeRunnable(@Nullable TaskCompletion errorHandler) {
        this.errorHandler = errorHandler;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            TaskCompletion taskCompletion = errorHandler;
            if (taskCompletion != null) {
                taskCompletion.reportError(e);
            }
        }
    }
}
