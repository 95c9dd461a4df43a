/*
 * Installs on-demand feature modules through Play's SplitInstallManager. The constructor takes a
 * snapshot of installed module names into a state flow and creates a status flow that keeps the
 * latest event. installModules registers a state listener and keeps only names that are neither
 * installed nor empty. It removes duplicates, starts one install session and stores the session id
 * for cancelInstall. If the install fails to start, a DownloadFailed with the error code goes both
 * to the status flow and to the caller's callback.
 */
package app.core;


import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;

import kotlinx.coroutines.channels.BufferOverflow;

public final class DynamicModuleManager implements OnDemandModulesManager {

    public static final Companion Companion = new Companion(null);
    /**
     * Holds the snapshot taken in the constructor, and no method of this class writes to it again.
     */
    public final MutableStateFlow<List<String>> installedModules;
    public SplitInstallManager installManager;
    /**
     * Replay 1 with DROP_OLDEST means new collectors get the latest status, and tryEmit always
     * succeeds by dropping the older value.
     */
    public final MutableSharedFlow<DownloadState> statusFlow;
    /**
     * Stays 0 until startInstall succeeds, so a cancelInstall call made before then passes 0.
     */
    public int sessionId;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public DynamicModuleManager(Context context) {
        SplitInstallManager manager = SplitInstallManagerFactory.create(context);
        Intrinsics.checkNotNullExpressionValue(manager, "create(context)");
        this.installManager = manager;
        Set<String> modules = manager.getInstalledModules();
        Intrinsics.checkNotNullExpressionValue(modules, "installManager.installedModules");
        this.installedModules = StateFlowKt.MutableStateFlow(CollectionsKt.toList(modules));
        this.statusFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
    }

    @Override
    public Flow getInstalledModules() {
        return this.installedModules;
    }

    @Override
    public Flow getInstallStatus() {
        return this.statusFlow;
    }

    @Override
    public void installModules(String[] strArr, WeakReference<Activity> weakReference, Function1<? super DownloadState, kotlin.Unit> function1) {
        Intrinsics.checkNotNullParameter(strArr, "moduleNames");
        Log2.INSTANCE.log("SplitInstallManager: Install module: " + String.join(",", strArr));
        // The listener is registered before the session starts so that the session's updates,
        // along with the callback and activity, reach it.
        this.installManager.registerListener(new SplitInstallStateListener(this, function1, weakReference));
        SplitInstallRequest.Builder builder = SplitInstallRequest.newBuilder();
        ArrayList arrayList = new ArrayList();
        int length = strArr.length;
        int i = 0;
        while (i < length) {
            String str = strArr[i];
            i++;
            // only modules that are neither installed nor blank are requested
            boolean skip = true;
            if (!isModuleInstalled(str) && str.length() != 0) {
                skip = false;
            }
            if (!skip) {
                arrayList.add(str);
            }
        }
        // distinct keeps the first occurrence of each name, so ["a", "b", "a"] adds a and b once
        // each.
        Iterator it = CollectionsKt.distinct(arrayList).iterator();
        while (it.hasNext()) {
            builder.addModule((String) it.next());
        }
        SplitInstallRequest installRequest = builder.build();
        this.installManager.startInstall(installRequest)
                .addOnSuccessListener(sessionId -> this.sessionId = sessionId)
                .addOnFailureListener(e -> {
                    // Failures that are not a SplitInstallException map to INTERNAL_ERROR, so the
                    // flow and the callback always receive some code.
                    int errorCode = e instanceof SplitInstallException ? ((SplitInstallException) e).getErrorCode() : SplitInstallErrorCode.INTERNAL_ERROR;
                    statusFlow.tryEmit(new DownloadFailed(errorCode));
                    function1.invoke(new DownloadFailed(errorCode));
                });
    }

    @Override
    public boolean isModuleInstalled(String str) {
        Intrinsics.checkNotNullParameter(str, "moduleName");
        // Asks the manager each time, so the answer can differ from the installedModules snapshot.
        return this.installManager.getInstalledModules().contains(str);
    }

    @Override
    public void cancelInstall() {
        this.installManager.cancelInstall(this.sessionId);
    }
}
