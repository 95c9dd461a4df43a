/*
 * Runnable base whose run executes doWork while holding the lock reached through manager.b. The
 * lock is released in finally even if doWork throws.
 */
package app.core;

import android.os.Message;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabi;

public abstract class LockedTask implements Runnable {
    public final zaaw manager;

    public LockedTask(zaaw manager) {
        this.manager = manager;
    }

    @WorkerThread
    public abstract void doWork();

    @Override
    @WorkerThread
    public final void run() {
        zaaw owner = this.manager;
        owner.b.lock();
        try {
            // Thread.interrupted also clears the interrupt flag. An interrupted thread skips
            // doWork but still releases the lock.
            if (!Thread.interrupted()) {
                doWork();
            }
        } catch (RuntimeException e) {
            zabi apiClient = owner.a;
            Message message = apiClient.e.obtainMessage(2, e);
            apiClient.e.sendMessage(message);
        } finally {
            owner.b.unlock();
        }
    }
}
