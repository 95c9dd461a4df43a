/*
 * Gives SettingsFragment Hilt support: it lazily builds one FragmentComponentManager, caches a
 * context wrapper made from the host context, and injects the fragment once when attached. The
 * constructor also enables SavedStateHandle support. The default ViewModel factory is a
 * CreationExtrasFactory built from this fragment, a supplier of its arguments and the Hilt
 * fragment factory.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import net.elrilin.relax.sounds.ui.settings.SettingsFragment;

public abstract class HiltPreferenceFragment extends BaseFragment implements ComponentProvider {

    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public HiltPreferenceFragment(int contentLayoutId) {
        super(contentLayoutId);
        // Runs in the constructor, before any lifecycle callback, so SavedStateHandle creation is
        // already enabled when ViewModels are built later.
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lock: volatile publication lets readers skip the lock once the manager
        // exists, and only one manager is ever built.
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
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // getArguments is passed as a method reference, so the arguments are read when the factory
        // asks for them rather than at this call.
        return new CreationExtrasFactory<>(this, this::getArguments,
            DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void inject() {
        // The cast succeeds only for SettingsFragment. injected is set first, so the second
        // onAttach overload does not inject again.
        if (!injected) {
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).injectSettings(((SettingsFragment) this));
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
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;

        // Rejects a re-attach to a different activity, because the cached wrapper would still
        // point at the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
