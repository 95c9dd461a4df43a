/*
 * Injects dependencies into ManageUsernameFragment.
 */
package app.core;

import net.elrilin.relax.sounds.ui.signin.username.ManageUsernameFragment;

public interface UsernameFragmentInjector {
    void injectManageUsernameFragment(ManageUsernameFragment fragment);
}
