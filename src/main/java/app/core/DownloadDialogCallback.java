/*
 * Callback through which a DownloadModuleDialog instance is handed over.
 */
package app.core;

import net.elrilin.relax.sounds.ui.main.DownloadModuleDialog;

public interface DownloadDialogCallback {

    void injectDownloadModuleDialog(DownloadModuleDialog dialog);
}
