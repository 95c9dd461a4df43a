package app.core;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt___ArraysKt;
import kotlin.collections.CollectionsKt___CollectionsKt;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Tracks installed dynamic modules and reports install progress through flows.
 */
public final class DynamicModuleManager implements ModuleManager {

    public static final Companion Companion = new Companion(null);
    public final MutableStateFlow<List<String>> installedModules;
    public com.google.android.play.core.splitinstall.a installManager;
    public final MutableSharedFlow<DownloadState> statusFlow;
    public int sessionId;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public DynamicModuleManager(Context context) {
        SplitInstallComponent component;
        // The split-install component is created once per process and guarded by the holder's
        // class lock. Later instances reuse it whatever context they pass.
        synchronized (SplitInstallComponentHolder.class) {
            if (SplitInstallComponentHolder.component == null) {
                Context applicationContext = context.getApplicationContext();
                // Falls back to the given context when no application context is available.
                if (applicationContext == null) {
                    applicationContext = context;
                }
                ContextModule contextModule = new ContextModule(applicationContext);
                SplitInstallComponentHolder.component = new SplitInstallComponent(contextModule);
            }
            component = SplitInstallComponentHolder.component;
        }
        com.google.android.play.core.splitinstall.a manager = (com.google.android.play.core.splitinstall.a) ((FactoryProvider) component.managerProvider).get();
        Intrinsics.checkNotNullExpressionValue(manager, "create(context)");
        this.installManager = manager;
        Set<String> modules = manager.a();
        Intrinsics.checkNotNullExpressionValue(modules, "installManager.installedModules");
        // Holds the modules installed when this object was built; isModuleInstalled queries the
        // manager each time instead.
        this.installedModules = StateFlowFactory.create(CollectionsKt___CollectionsKt.G0(modules));
        // With DROP_OLDEST, emitting a status never suspends on a full buffer; older statuses are
        // discarded.
        this.statusFlow = SharedFlowFactory.create(1, 0, BufferOverflow.DROP_OLDEST, 2);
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
    public void installModules(String[] strArr, WeakReference<Activity> weakReference, Function1<? super DownloadState, UnitObject> function1) {
        Intrinsics.checkNotNullParameter(strArr, "moduleNames");
        Log2.INSTANCE.log(StringConcat3.concat("SplitInstallManager: Install module: ", ArraysKt___ArraysKt.I(strArr, ",", null, null, 0, null, null, 62)));
        // A new listener is registered on every call, before the request is started, so no state
        // update is missed.
        this.installManager.c(new SplitInstallStateListener(this, function1, weakReference));
        ModuleInstallRequest.Builder builder = new ModuleInstallRequest.Builder(null);
        ArrayList arrayList = new ArrayList();
        int length = strArr.length;
        int i = 0;
        while (i < length) {
            String str = strArr[i];
            i++;
            // only modules that are neither installed nor blank are requested
            boolean skip = true;
            // Names that are already installed or empty are never sent in the request.
            if (!isModuleInstalled(str) && str.length() != 0) {
                skip = false;
            }
            if (!skip) {
                arrayList.add(str);
            }
        }
        Iterator it = CollectionsKt___CollectionsKt.X(arrayList).iterator();
        while (it.hasNext()) {
            builder.moduleNames.add((String) it.next());
        }
        ModuleInstallRequest installRequest = new ModuleInstallRequest(builder);
        // Failures are reported through the callback passed in; the start listener receives this
        // manager.
        this.installManager.f(installRequest).e(new InstallStartedListener(this)).c(new InstallFailedListener(this, function1));
    }

    @Override
    public boolean isModuleInstalled(String str) {
        Intrinsics.checkNotNullParameter(str, "moduleName");
        return this.installManager.a().contains(str);
    }

    @Override
    public void cancelInstall() {
        // Cancels whatever session id is stored; the field starts at 0.
        this.installManager.d(this.sessionId);
    }
}
