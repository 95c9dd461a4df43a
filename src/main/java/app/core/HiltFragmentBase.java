/*
 * Base fragment that wires Hilt injection into a MixerFragment. Either onAttach overload first
 * creates a component-aware context wrapper and then injects once. getContext and the layout
 * inflater hand out that wrapper instead of the host context. View models are built through Hilt's
 * fragment factory. The component manager is created lazily and thread-safely on the first
 * generatedComponent call.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import net.elrilin.relax.sounds.ui.mixer.MixerFragment;

public abstract class HiltFragmentBase extends Fragment implements ComponentProvider {

    public HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        // Saved-state handles are enabled in both constructors, before any lifecycle callback, so
        // view models created later can receive a SavedStateHandle.
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    public HiltFragmentBase() {
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A fragment re-attached to a different activity than the one its wrapper was built for
        // fails this check, which rules out retained instances.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // The wrapper is created before inject, so any context read during injection is already
        // the wrapped one.
        initContextWrapper();
        inject();
    }

    public final void initContextWrapper() {
        // The wrapper is created only once, so later attaches and getContext calls reuse the same
        // instance.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    public void inject() {
        // Both onAttach overloads call this method, so the flag keeps injection from running twice
        // in one attach.
        if (!injected) {
            injected = true;
            ((MixerFragmentInjector) generatedComponent()).injectMixer((MixerFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only before attachment, when there is neither a host context nor a wrapper.
        // Otherwise it builds the wrapper on demand and returns it in place of the raw context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt on a component context wrapper so that inflated views see the
        // fragment's component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new CreationExtrasFactory<>(this, this::getArguments,
            DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    /**
     * Returns the generated component, creating its manager on first use with double-checked locking.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * volatile lets the unlocked first check in generatedComponent see a fully constructed manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean injected = false;

}
