/*
 * Injects the dependencies of a sign-in activity the first time its context becomes available.
 */
package app.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.elrilin.relax.sounds.ui.signin.SignInActivity;

public class ContextAvailableListener implements OnContextAvailableListener {
    public final HiltActivity host;

    public ContextAvailableListener(HiltActivity hiltActivity) {
        this.host = hiltActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public void onContextAvailable(Context context) {
        HiltActivity activity = this.host;
        // The injected flag makes repeated callbacks skip injection. The host must be a
        // SignInActivity with a SignInActivityInjector component, or the casts throw.
        if (!activity.injected) {
            activity.injected = true;
            ((SignInActivityInjector) activity.generatedComponent()).injectSignInActivity((SignInActivity) activity);
        }
    }
}
