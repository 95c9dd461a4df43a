/*
 * Fragment base that wires Hilt injection into ManageUsernameFragment. On attach it wraps the host
 * context in a Hilt context wrapper and then injects once through a fragment component that is
 * built lazily. That wrapper also backs getContext and the layout inflater, so inflated views see
 * it. The ViewModel factory goes through Hilt's fragment factory together with the fragment's
 * arguments. initContext must run before inject, and both onAttach overloads keep that order.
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

import net.elrilin.relax.sounds.ui.signin.username.ManageUsernameFragment;

public abstract class HiltBaseFragment extends Fragment implements ComponentProvider {

    public ContextWrapper baseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection when both onAttach overloads run for a single attach.
     */
    public boolean injected = false;

    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            UsernameFragmentInjector injector = (UsernameFragmentInjector) generatedComponent();
            // Because of this cast, only a ManageUsernameFragment can be injected; any other
            // subclass throws ClassCastException here.
            injector.injectManageUsernameFragment((ManageUsernameFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the lock ensures only one manager is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContext() {
        // The wrapper is built once and reused afterwards, even if super.getContext() later
        // returns a different context.
        if (this.baseContext == null) {
            Context context = super.getContext();
            this.baseContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach, when there is neither a host context nor a cached wrapper;
        // otherwise it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && this.baseContext == null) {
            return null;
        }
        initContext();
        return this.baseContext;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // A retained fragment attached again to a different activity would keep a wrapper bound to
        // the old one, so that case fails at once.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new CreationExtrasFactory<>(this, this::getArguments,
            DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's context makes views inflated by this fragment use the Hilt
        // wrapper as their context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
