/*
 * Gives ConsentDialog Hilt support: it lazily builds one FragmentComponentManager and wraps the
 * host context so that lookups and inflated views go through Hilt. It injects the dialog's
 * dependencies once on attach. Both onAttach overloads end by preparing the wrapper and calling
 * inject, and the injected flag makes the second call do nothing.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import net.elrilin.relax.sounds.ui.consent.ConsentDialog;

public abstract class HiltDialogFragment2 extends DialogFragment implements ComponentProvider {

    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public HiltDialogFragment2(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock ensures that only one manager is created.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ContextWrapper contextWrapper;

    @Override
    public Context getContext() {
        // Returns null only before any context exists. Once the wrapper is built, it is returned
        // even if the host context is later gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void inject() {
        // The cast to ConsentDialog makes any other subclass throw ClassCastException here. The
        // flag is set before injecting, so a repeated attach skips injection.
        if (!injected) {
            injected = true;
            ((ConsentDialogInjector) generatedComponent()).injectConsentDialog(((ConsentDialog) this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so that views inflated by this dialog see the Hilt context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;

        // Fails when an earlier attach bound the wrapper to a different activity, since the cached
        // wrapper and the injected state would then belong to the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
