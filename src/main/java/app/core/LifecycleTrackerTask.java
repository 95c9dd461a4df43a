/*
 * Updates a shared tracker's enabled flag from its pending flag when run, and can only turn an
 * enabled tracker off, never on.
 */
package app.core;

/**
 * Kind 0 of DispatchRunnable: steps the library's activity lifecycle tracker (outside the build).
 */
public final class LifecycleTrackerTask implements Runnable {
    public final ActivityLifecycleTracker target;

    public LifecycleTrackerTask(ActivityLifecycleTracker activityLifecycleTracker) {
        this.target = activityLifecycleTracker;
    }

    @Override
    public final void run() {
        boolean z = true;
        ActivityLifecycleTracker activityLifecycleTracker = this.target;
        boolean wasEnabled = activityLifecycleTracker.enabled;
        // A disabled tracker stays disabled, whatever pending holds.
        if (!wasEnabled) {
            return;
        }
        if (activityLifecycleTracker.pending) {
            z = false;
        }
        // Enabled with pending set becomes false; enabled with pending clear stays true.
        activityLifecycleTracker.enabled = z;
        return;
    }
}
