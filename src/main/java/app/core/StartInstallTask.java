/*
 * Asks the remote split-install service to start installing the given modules and languages. It
 * turns each module name and each language into its own Bundle, in a list with the modules first.
 * It sends that list with the package name and an options bundle carrying a version code. Results
 * go to a callback built from the service and the completion. A RemoteException is logged and
 * turned into a failed completion.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class StartInstallTask extends SafeRunnable {
    public final SplitInstallService service;
    public final Collection moduleNames;
    public final Collection languages;
    public final TaskCompletion callback;

    public StartInstallTask(SplitInstallService service, TaskCompletion taskWrapper, Collection moduleNames,
                     Collection collection, TaskCompletion callback) {
        super(taskWrapper);
        this.service = service;
        this.moduleNames = moduleNames;
        this.languages = collection;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // Example: modules [a, b] and languages [fr] give [module_name a, module_name b, language
        // fr], because the language bundles are appended after the modules.
        ArrayList bundlesForModuleNames = new ArrayList(this.moduleNames.size());
        for (String moduleName : (Collection<String>) this.moduleNames) {
            Bundle bundle = new Bundle();
            bundle.putString("module_name", moduleName);
            bundlesForModuleNames.add(bundle);
        }
        ArrayList bundlesForLanguages = new ArrayList(this.languages.size());
        for (String language : (List<String>) this.languages) {
            Bundle bundle = new Bundle();
            bundle.putString("language", language);
            bundlesForLanguages.add(bundle);
        }
        bundlesForModuleNames.addAll(bundlesForLanguages);

        try {
            Bundle options = new Bundle();
            // The options bundle carries only this version code.
            options.putInt("playcore_version_code", 10800);
            this.service.serviceBinder.remoteService
                    .z1(this.service.packageName, bundlesForModuleNames, options,
                            new com.google.android.play.core.splitinstall.e(this.service, this.callback));
        } catch (RemoteException exception) {
            SplitInstallService.logger.error(exception, "startInstall(%s,%s)", this.moduleNames,
                    this.languages);
            // The completion fails with a RuntimeException that wraps the remote error, so waiting
            // callers are released instead of hanging.
            this.callback.setException(new RuntimeException(exception));
        }
    }
}
