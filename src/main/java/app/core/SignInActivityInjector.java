/*
 * Declares one method that receives a SignInActivity for injection.
 */
package app.core;

import net.elrilin.relax.sounds.ui.signin.SignInActivity;

public interface SignInActivityInjector {
    void injectSignInActivity(SignInActivity activity);
}
