/*
 * Declares one method that receives a SignInFragment for injection.
 */
package app.core;

import net.elrilin.relax.sounds.ui.signin.SignInFragment;

public interface SignInFragmentInjector {
    void injectSignIn(SignInFragment signInFragment);
}
