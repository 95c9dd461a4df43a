/*
 * Callback interface that receives a SoundsFragment instance through bindSoundsFragment.
 */
package app.core;

import net.elrilin.relax.sounds.ui.sounds.SoundsFragment;

public interface SoundsFragmentListener {
    void bindSoundsFragment(SoundsFragment fragment);
}
