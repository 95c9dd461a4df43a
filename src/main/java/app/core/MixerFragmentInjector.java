/*
 * Injection entry point that fills the dependencies of the mixer fragment.
 */
package app.core;

import net.elrilin.relax.sounds.ui.mixer.MixerFragment;

public interface MixerFragmentInjector {
    void injectMixer(MixerFragment mixerFragment);
}
