/*
 * Registered as a context-available listener on a HiltActivity, it injects that activity as a
 * SignInActivity through its generated component when a context first arrives. The owner must be a
 * SignInActivity and its component a SignInActivityInjector, or the casts throw
 * ClassCastException.
 */
package app.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.elrilin.relax.sounds.ui.signin.SignInActivity;

public class ContextAvailableInjector implements OnContextAvailableListener {
    public final HiltActivity owner;

    public ContextAvailableInjector(HiltActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before inject runs, so injection happens at most once.
        if (!this.owner.injected) {
            this.owner.injected = true;
            ((SignInActivityInjector) this.owner.generatedComponent()).injectSignInActivity((SignInActivity) this.owner);
        }
    }
}
