/*
 * Declares one method that injects into a LauncherActivity instance.
 */
package app.core;

import net.elrilin.relax.sounds.ui.launcher.LauncherActivity;

public interface LauncherInjector {
    void inject(LauncherActivity launcherActivity);
}
