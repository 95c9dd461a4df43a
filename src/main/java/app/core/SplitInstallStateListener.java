/*
 * Reacts to dynamic-module install updates from Play Core for the one session that
 * DynamicModuleManager tracks. Each relevant status becomes a DownloadProgress, DownloadFailed,
 * DownloadFinished or DownloadCanceled event, pushed both to the manager's statusFlow and to the
 * listener callback; cancellation reaches only the listener. A confirmation request opens a dialog
 * on the weakly held activity, and a completed install refreshes the manager's installedModules
 * flow.
 */
package app.core;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.IntentSender;

import java.lang.ref.WeakReference;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

public final class SplitInstallStateListener implements SplitInstallStateUpdatedListener {
    /**
     * Held weakly, so this listener does not keep the activity reachable; once the activity has
     * been collected, confirmation requests are skipped.
     */
    public final WeakReference activity;
    public final Function1 listener;
    public final DynamicModuleManager manager;

    public SplitInstallStateListener(DynamicModuleManager dynamicModuleManager, Function1 function1, WeakReference weakReference) {
        this.manager = dynamicModuleManager;
        this.listener = function1;
        this.activity = weakReference;
    }

    @Override
    public final void onStateUpdate(SplitInstallSessionState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        Log2.Tree logger = Log2.logger;
        logger.log("SplitInstallManager: " + state);
        // Updates for any other session are logged but otherwise ignored.
        if (state.sessionId() == manager.sessionId) {
            switch (state.status()) {
                case SplitInstallSessionStatus.PENDING:
                case SplitInstallSessionStatus.DOWNLOADING:
                case SplitInstallSessionStatus.INSTALLING:
                    int percent;
                    try {
                        // Long arithmetic, truncated: 25 of 200 bytes gives 2500 / 200 = 12. A
                        // zero total throws ArithmeticException, which is caught and reported as
                        // 0.
                        percent = (int) ((state.bytesDownloaded() * 100) / state.totalBytesToDownload());
                    } catch (Throwable th) {
                        percent = 0;
                    }
                    manager.statusFlow.tryEmit(new DownloadProgress(percent));
                    listener.invoke(new DownloadProgress(percent));
                    return;
                case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                    // If the activity is gone, the request is dropped and no event is emitted.
                    Activity activity = (Activity) this.activity.get();
                    if (activity == null) {
                        return;
                    }
                    try {
                        // Nothing is emitted when the dialog starts; only a failure to start it
                        // produces DownloadFailed.
                        manager.installManager.startConfirmationDialogForResult(state, activity, 1);
                    } catch (IntentSender.SendIntentException e) {
                        logger.log("SplitInstallManager: confirmation dialog could not start");
                        manager.statusFlow.tryEmit(new DownloadFailed(state.errorCode()));
                        listener.invoke(new DownloadFailed(state.errorCode()));
                    }
                    return;
                case SplitInstallSessionStatus.INSTALLED:
                    MutableStateFlow mutableState = manager.installedModules;
                    // The full installed set is re-read from the install manager rather than taken
                    // from the state's module names, so the flow also lists modules installed
                    // earlier.
                    Set<String> installedModules = manager.installManager.getInstalledModules();
                    Intrinsics.checkNotNullExpressionValue(installedModules, "installManager.installedModules");
                    mutableState.setValue(CollectionsKt.toList(installedModules));
                    // INSTALLED without a terminal status only refreshes the module list.
                    if (state.hasTerminalStatus()) {
                        manager.statusFlow.tryEmit(new DownloadFinished(state.moduleNames()));
                        logger.log("SplitInstallManager the state has Terminal Status: " + state.hasTerminalStatus() + " of module names:" + state.moduleNames() + " ");
                        listener.invoke(new DownloadFinished(state.moduleNames()));
                        return;
                    }
                    return;
                case SplitInstallSessionStatus.FAILED:
                case SplitInstallSessionStatus.UNKNOWN:
                    // Both report failure with the session error code.
                    manager.statusFlow.tryEmit(new DownloadFailed(state.errorCode()));
                    listener.invoke(new DownloadFailed(state.errorCode()));
                    return;
                // Cancellation goes to the listener only; no statusFlow event is emitted.
                case SplitInstallSessionStatus.CANCELED:
                    listener.invoke(DownloadCanceled.INSTANCE);
                    return;
                // Any other status, such as DOWNLOADED, produces no event.
                default:
                    return;
            }
        }
    }
}
