/*
 * Starts an in-app update once the Play Core update-info task has succeeded, choosing between two
 * flows by the reported availability and allowed update type. The listener reads the result from
 * the task it was built with, not from the callback argument, and acts through its owner prompt's
 * activity reference and update manager. The type-1 path can also drive a fake manager through a
 * simulated download when the prompt's fakeUpdates flag is set. The type-0 path first installs an
 * UpdateStateListener on the prompt. Any throwable escapes unchanged through rethrow.
 */
package app.core;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import java.lang.ref.WeakReference;

public final class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    /**
     * Task whose result decides the flow; onSuccess runs only after this task succeeded, so its
     * getResult calls return a value.
     */
    public final Task<AppUpdateInfo> appUpdateInfo;
    public final AppUpdatePrompt owner;

    @Override
    public final void onSuccess(AppUpdateInfo result) {
        try {
            AppUpdatePrompt prompt = owner;
            Task<AppUpdateInfo> info = this.appUpdateInfo;
            // Without an activity reference nothing is started, even when an update is available.
            if (prompt.activityRef != null) {
                int availability = ((AppUpdateInfo) info.getResult()).updateAvailability();
                int startable = 1;
                Activity activity = null;
                // Availability 3 with type 1 allowed takes the type-1 flow; anything else falls to
                // the type-0 check below.
                if (availability == 3 && ((AppUpdateInfo) info.getResult()).isUpdateTypeAllowed(1)) {
                    int currentAvailability = ((AppUpdateInfo) info.getResult()).updateAvailability();
                    if ((currentAvailability == 2 || ((AppUpdateInfo) info.getResult()).updateAvailability() == 3)
                            && ((AppUpdateInfo) info.getResult()).isUpdateTypeAllowed(1)) {
                        WeakReference<Activity> activityRef = prompt.activityRef;
                        if (activityRef != null) {
                            activity = activityRef.get();
                        }
                        // The flow needs a live activity: a cleared reference or a finishing
                        // activity skips startUpdateFlowForResult, and 100 is the request code it
                        // reports back with.
                        if ((activity == null || activity.isFinishing() ? 0 : 1) != 0) {
                            prompt.appUpdateManager.startUpdateFlowForResult((AppUpdateInfo) info.getResult(), 1, activity, 100);
                        }
                    }
                    // When fakeUpdates is set, appUpdateManager must be a FakeAppUpdateManager;
                    // otherwise this cast throws ClassCastException, which propagates.
                    if (prompt.fakeUpdates) {
                        FakeAppUpdateManager manager = (FakeAppUpdateManager) prompt.appUpdateManager;
                        // Only a started flow is driven: accepted (status 1), downloading (2),
                        // downloaded (11).
                        if (manager.getTypeForUpdateInProgress() != null) {
                            manager.userAcceptsUpdate();
                            manager.downloadStarts();
                            manager.downloadCompletes();
                            prompt.completeTestUpdate();
                        }
                    }
                } else if ((((AppUpdateInfo) info.getResult()).updateAvailability() == 2
                        || ((AppUpdateInfo) info.getResult()).updateAvailability() == 3)
                        && ((AppUpdateInfo) info.getResult()).isUpdateTypeAllowed(0)) {
                    // The listener is created and stored on the prompt before the activity check,
                    // so it replaces any earlier one even when the flow then does not start.
                    prompt.updateListener = new UpdateStateListener(prompt);
                    WeakReference<Activity> activityRef = prompt.activityRef;
                    Activity currentActivity;
                    if (activityRef == null) {
                        currentActivity = null;
                    } else {
                        currentActivity = activityRef.get();
                    }
                    if ((currentActivity == null || currentActivity.isFinishing() ? 0 : startable) != 0) {
                        try {
                            AppUpdateManager manager = prompt.appUpdateManager;
                            InstallStateUpdatedListener listener = prompt.updateListener;
                            // Registering happens before the flow starts, so the prompt's listener
                            // is already in place for install state changes the flow produces.
                            manager.registerListener(listener);
                            prompt.appUpdateManager.startUpdateFlowForResult((AppUpdateInfo) info.getResult(), 0, currentActivity, 100);
                        } catch (Exception ex) {
                            // Failures from registering or starting are logged by message only and
                            // are not passed to the outer catch.
                            Log2.instance.log(ex.getMessage());
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave through rethrow without being wrapped, so callers see the
            // original throwable.
            throw rethrow(thrown);
        }
    }

    public AppUpdateSuccessListener(AppUpdatePrompt appUpdatePrompt, Task<AppUpdateInfo> updateTask) {
        this.owner = appUpdatePrompt;
        this.appUpdateInfo = updateTask;
    }

    /**
     * The unchecked cast to T makes the compiler accept throwing any Throwable; the declared
     * return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
