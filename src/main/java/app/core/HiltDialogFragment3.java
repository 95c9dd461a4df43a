/*
 * Base for a Hilt dialog fragment. It wraps its context in a component-aware ContextWrapper,
 * builds its FragmentComponentManager lazily, and injects itself as a CustomTimerDialog once on
 * attach. getContext and onGetLayoutInflater both hand out wrapped contexts, so views and lookups
 * go through the fragment's component. The view-model factory routes through Hilt's fragment
 * factory, with the fragment's arguments as default values. onAttach(Activity) refuses a reattach
 * to a different activity.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import net.elrilin.relax.sounds.ui.mixer.timer.CustomTimerDialog;

public abstract class HiltDialogFragment3 extends DialogFragment implements ComponentProvider {

    /**
     * Made on the first attach, or on a getContext call while attached, and kept afterwards. It is
     * what ties the fragment to its first activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * volatile so that the unlocked null check in generatedComponent sees a manager built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so injection runs once even if both are called.
     */
    public boolean injected = false;

    public HiltDialogFragment3(int contentLayoutId) {
        super(contentLayoutId);
        // Called in the constructor, before the lifecycle starts, so that view models can be given
        // a SavedStateHandle.
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only while no manager exists yet, and the second check
        // stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public Context getContext() {
        // Before the first attach both values are null, so this returns null. After detach the
        // base context is null but the wrapper remains, so the old wrapper is still returned.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // getArguments is passed as a supplier, so the arguments are read when a view model is
        // created, not when the factory is built.
        return new CreationExtrasFactory<>(this, this::getArguments,
            DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    public void injectIfNeeded() {
        // The flag is set before injecting, and the cast means every subclass must be a
        // CustomTimerDialog.
        if (!this.injected) {
            this.injected = true;
            ((CustomTimerDialogInjector) generatedComponent()).injectCustomTimerDialog((CustomTimerDialog) this);
        }
    }

    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is made before injection, so any getContext call during injection returns
        // the wrapped context.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is rebuilt over a wrapped copy of the base inflater's context, so inflated
        // views see the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = false;
        // Passes when no wrapper exists yet, or when the wrapper's activity is this one. A
        // fragment reattached to a new activity fails checkState with the message below.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
