/*
 * Declares a single method that takes a SoundViewPagerFragment for injection.
 */
package app.core;

import net.elrilin.relax.sounds.ui.sounds.pager.SoundViewPagerFragment;

public interface SoundViewPagerInjector {
    void injectSoundViewPagerFragment(SoundViewPagerFragment fragment);
}
