package app.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Acts on the update info from appUpdateInfo for owner's prompt. It does nothing when activityRef
 * is null.
 */
public final class AppUpdateSuccessListener implements SuccessCallback {
    public final UpdateTask appUpdateInfo;
    public final AppUpdatePrompt owner;

    @Override
    public final void onSuccess(Object result) {
        try {
            AppUpdatePrompt prompt = owner;
            UpdateTask info = this.appUpdateInfo;
            if (prompt.activityRef != null) {
                int availability = ((UpdateInfo) info.getResult()).availability();
                int startable = 1;
                Activity activity = null;
                // Availability 3 with type 1 allowed goes to the type 1 flow. Otherwise
                // availability 2 or 3 with type 0 allowed starts a type 0 flow.
                if (availability == 3 && ((UpdateInfo) info.getResult()).isTypeAllowed(1)) {
                    int currentAvailability = ((UpdateInfo) info.getResult()).availability();
                    Integer typeZero = 0;
                    if ((currentAvailability == 2 || ((UpdateInfo) info.getResult()).availability() == 3)
                            && ((UpdateInfo) info.getResult()).isTypeAllowed(1)) {
                        WeakReference<Activity> activityRef = prompt.activityRef;
                        if (activityRef != null) {
                            activity = activityRef.get();
                        }
                        // The flow starts only with a live, non-finishing activity, using request
                        // code 100.
                        if ((activity == null || activity.isFinishing() ? 0 : 1) != 0) {
                            prompt.updateManager.e((UpdateInfo) info.getResult(), 1, activity, 100);
                        }
                    }
                    // In test mode the fake manager is driven to the end in one call:
                    // installStatus becomes 1, then 2, then 11. Status listeners are notified only
                    // when updateType is 0.
                    if (prompt.testMode) {
                        TestUpdateManager manager = (TestUpdateManager) prompt.updateManager;
                        boolean flowStarted = manager.flowStarted;
                        if (flowStarted) {
                            // flowStarted is true here, so this branch always runs.
                            if (manager.pendingDownload || flowStarted) {
                                manager.pendingDownload = false;
                                manager.installStatus = 1;
                                if (typeZero.equals(manager.updateType)) {
                                    manager.notifyStatus();
                                }
                            }
                            if (manager.installStatus == 1) {
                                manager.installStatus = 2;
                                if (typeZero.equals(manager.updateType)) {
                                    manager.notifyStatus();
                                }
                            }
                            int status = manager.installStatus;
                            if (status == 2 || status == 1) {
                                manager.installStatus = 11;
                                if (typeZero.equals(manager.updateType)) {
                                    manager.notifyStatus();
                                } else if (Integer.valueOf(1).equals(manager.updateType)) {
                                    manager.notifyImmediate();
                                }
                            }
                            prompt.completeTestUpdate();
                        }
                    }
                } else if ((((UpdateInfo) info.getResult()).availability() == 2
                        || ((UpdateInfo) info.getResult()).availability() == 3)
                        && ((UpdateInfo) info.getResult()).isTypeAllowed(0)) {
                    // The listener is created and registered with the manager before the flow is
                    // started.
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
                            com.google.android.play.core.appupdate.a manager = prompt.updateManager;
                            InstallListener listener = prompt.updateListener;
                            if (listener == null) {
                                NullChecks.throwUninitializedProperty("updateListener");
                                throw null;
                            }
                            manager.d(listener);
                            prompt.updateManager.e((UpdateInfo) info.getResult(), 0, currentActivity, 100);
                        } catch (Exception ex) {
                            // Failures to register or start are logged, not propagated.
                            AppLog.instance.log(ex.getMessage());
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public AppUpdateSuccessListener(AppUpdatePrompt appUpdatePrompt, UpdateTask updateTask) {
        this.owner = appUpdatePrompt;
        this.appUpdateInfo = updateTask;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
