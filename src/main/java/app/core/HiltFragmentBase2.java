/*
 * Fragment base class that wires Hilt injection into a fragment. The component manager is created
 * lazily the first time a component is requested. On attach, the base context is wrapped once in a
 * component-aware wrapper, and members are injected exactly once. getContext and the layout
 * inflater both hand out component-aware contexts. The order on attach matters: the wrapper is
 * created before injection runs.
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

import net.elrilin.relax.sounds.ui.sounds.SoundsFragment;

public abstract class HiltFragmentBase2 extends Fragment implements ComponentProvider {

    /**
     * volatile so that the double-checked creation in generatedComponent shows other threads a
     * fully built manager. componentLock guards that creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes injectFragment run only once, even when both onAttach overloads run for the same
     * attachment.
     */
    public boolean injected = false;

    public HiltFragmentBase2(int contentLayoutId) {
        super(contentLayoutId);
        // Done in the constructor so that view models backed by a SavedStateHandle can be created
        // through the factory below.
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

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

    public ContextWrapper componentContext;

    @Override
    public Context getContext() {
        // Returns null while the fragment is detached and no wrapper exists. Once a wrapper has
        // been created, that same wrapper keeps being returned.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is built over the superclass factory and then wrapped together
        // with a supplier of the arguments bundle.
        return new CreationExtrasFactory<>(this, this::getArguments,
            DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    public final void initComponentContext() {
        // The wrapper is built only from the first attachment's context. That is why the Activity
        // overload of onAttach checks that any later attach uses the same activity.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be attached again to a different Activity.
        java.lang.Boolean bl = componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(
                        bl,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
        // The wrapper must exist before injection, because the injected objects may resolve the
        // component context.
        initComponentContext();
        injectFragment();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the component-aware context, so they can reach fragment-scoped
        // bindings too.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * The instance must actually be a SoundsFragment, or the cast throws a ClassCastException on
     * the first attach.
     */
    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((SoundsFragmentInjector) generatedComponent())
                    .injectSounds((SoundsFragment) this);
        }
    }
}
