package app.core;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.appupdate.AppUpdateManager;

import java.lang.ref.WeakReference;

public final class AppUpdatePrompt implements ActivityConsumer {

    public static final Companion Companion = new Companion(null);
    public final AppUpdateManager appUpdateManager;
    public final boolean fakeUpdates;
    public WeakReference<Activity> activityRef;
    public InstallListener listener;

    public AppUpdatePrompt(Context context, boolean fakeUpdates) {
        AppUpdateManager manager;
        this.fakeUpdates = fakeUpdates;
        // When fakeUpdates is true, a test manager reporting an available update at version 20 is
        // used and the shared component is never created.
        if (fakeUpdates) {
            manager = new TestUpdateManager(context);
            ((TestUpdateManager) manager).updateAvailable = true;
            ((TestUpdateManager) manager).availableVersion = 20;
        } else {
            UpdateComponent component;
            // Lazily creates the shared update component once per process
            synchronized (UpdateComponentHolder.class) {
                if (UpdateComponentHolder.component == null) {
                    // The application context is preferred so the process-wide component does not
                    // hold an Activity; the given context is used only when that is null.
                    Context applicationContext = context.getApplicationContext();
                    UpdateComponentHolder.component = new UpdateComponent(
                            new ContextModule(applicationContext != null ? applicationContext : context));
                }
                component = UpdateComponentHolder.component;
            }
            manager = (AppUpdateManager) ((ManagerProvider) component.managerProvider).get();
        }
        this.appUpdateManager = manager;
    }

    /**
     * Shows the dialog only while the last accepted activity is still referenced and not
     * finishing; otherwise it does nothing.
     */
    public final void showRestartDialog() {
        boolean z;
        WeakReference<Activity> weakReference = this.activityRef;
        Activity activity = null;
        Activity activity2 = weakReference == null ? null : weakReference.get();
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
        // Held weakly so this prompt does not keep a destroyed activity alive; each call replaces
        // the previous reference.
        this.activityRef = new WeakReference<>(activity);
        AsyncResult infoResult = this.appUpdateManager.getAppUpdateInfo();
        AsyncResult result = infoResult.addSuccessListener(new AppUpdateSuccessListener(this, infoResult));
        ErrorLogger.Companion logger = ErrorLogger.Companion;
        // Failures to fetch update info are only logged and never shown to the user.
        result.addFailureListener(error -> logger.log(error));
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }
    }
}
