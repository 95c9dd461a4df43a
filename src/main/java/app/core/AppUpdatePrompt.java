/*
 * Checks for an app update each time an Activity is handed in, and can show a dialog asking the
 * user to restart once an update has been downloaded. The constructor picks either the store's
 * update manager or a fake one. accept stores the Activity weakly, asks the manager for update
 * info, passes successes to a listener and logs failures. showRestartDialog relies on that stored
 * Activity, so accept must run first or no dialog appears.
 */
package app.core;


import kotlin.jvm.internal.DefaultConstructorMarker;
import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

import java.lang.ref.WeakReference;

public final class AppUpdatePrompt implements ActivityConsumer {

    public static final Companion Companion = new Companion(null);
    public final AppUpdateManager appUpdateManager;
    public final boolean fakeUpdates;
    /**
     * Held weakly so this object does not keep a finished Activity alive; it stays null until
     * accept runs.
     */
    public WeakReference<Activity> activityRef;
    public InstallStateUpdatedListener updateListener;
    /** The restart button of the restart dialog installs the downloaded update. */
    public final ButtonClickCallback clickCallback;

    public AppUpdatePrompt(Context context, boolean fakeUpdates) {
        AppUpdateManager manager;
        this.fakeUpdates = fakeUpdates;
        // When fakeUpdates is true, a test manager reporting an available update at version 20 is
        // used and the store's manager is never created.
        if (fakeUpdates) {
            manager = new FakeAppUpdateManager(context);
            ((FakeAppUpdateManager) manager).setUpdateAvailable(20);
        } else {
            // The application context is preferred so the manager does not hold an Activity.
            Context applicationContext = context.getApplicationContext();
            manager = AppUpdateManagerFactory.create(applicationContext != null ? applicationContext : context);
        }
        this.appUpdateManager = manager;
        // The lambda reads the final manager field, so the fake and the real manager are completed
        // the same way.
        this.clickCallback = () -> appUpdateManager.completeUpdate();
    }

    /**
     * The fake manager of test mode has downloaded the update: ask for the restart.
     */
    public final void completeTestUpdate() {
        showRestartDialog();
    }

    public final void showRestartDialog() {
        boolean z;
        WeakReference<Activity> weakReference = this.activityRef;
        Activity activity = null;
        Activity activity2 = weakReference == null ? null : weakReference.get();
        // An Activity that is finishing cannot host a dialog, so it is treated like a cleared or
        // missing reference and nothing is shown.
        if (activity2 != null && !activity2.isFinishing()) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            activity = activity2;
        }
        if (activity != null) {
            new AlertDialog.Builder(activity).setTitle("App update").setMessage("Application successfully updated! You need to restart the app in order to use this new features.").setPositiveButton("Restart", new DialogDismissListener(this)).create().show();
        }
    }

    @Override
    public void accept(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        Task<AppUpdateInfo> infoResult = this.appUpdateManager.getAppUpdateInfo();
        // The info task is passed to the success listener along with this prompt, and the failure
        // listener is attached to the task that addOnSuccessListener returns.
        Task<AppUpdateInfo> result = infoResult.addOnSuccessListener(new AppUpdateSuccessListener(this, infoResult));
        result.addOnFailureListener(error -> Log2.logger.error(error));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
