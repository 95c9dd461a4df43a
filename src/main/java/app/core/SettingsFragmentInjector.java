/*
 * Declares the injection method for the settings fragment.
 */
package app.core;

import net.elrilin.relax.sounds.ui.settings.SettingsFragment;

public interface SettingsFragmentInjector {
    void injectSettings(SettingsFragment settingsFragment);
}
