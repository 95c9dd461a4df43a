/*
 * Contract for on-demand modules: observe the installed names and the install status, check one
 * module, and start or cancel an install.
 */
package app.core

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import java.lang.ref.WeakReference

/**
 * Installs the app's on-demand sound modules; implemented by DynamicModuleManager.
 */
interface OnDemandModulesManager {
    fun getInstalledModules(): Flow<List<String>>

    fun getInstallStatus(): Flow<DownloadState>

    /**
     * The activity comes weakly referenced, so holding it here does not keep it alive.
     */
    fun installModules(moduleNames: Array<String>, activity: WeakReference<Activity>, callback: (DownloadState) -> Unit)

    fun isModuleInstalled(moduleName: String): Boolean

    fun cancelInstall()
}
