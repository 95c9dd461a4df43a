/*
 * Declares a single method that receives a SoundsFragment for injection.
 */
package app.core;

import net.elrilin.relax.sounds.ui.sounds.SoundsFragment;

public interface SoundsFragmentInjector {
    void injectSounds(SoundsFragment soundsFragment);
}
