/*
 * Base fragment that wires Hilt injection. It lazily builds one FragmentComponentManager and wraps
 * both the host context and the layout inflater so lookups reach that component. On attach it
 * creates the context wrapper and then injects, at most once, guarded by the injected flag.
 * injectFragment casts this to SoundViewPagerFragment, so a subclass must be that type. View
 * models get a CreationExtrasFactory built from this fragment, its getArguments and the Hilt
 * fragment factory wrapped around the default one.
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

import net.elrilin.relax.sounds.ui.sounds.pager.SoundViewPagerFragment;

public abstract class BaseHiltFragment extends Fragment implements ComponentProvider {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked locking in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected;
    public final Object lock;

    public BaseHiltFragment() {
        // Enables SavedStateHandle creation for this fragment's view models; both constructors do
        // this before any attach.
        SavedStateHandleSupport.enableSavedStateHandles(this);
        this.lock = new Object();
        this.injected = false;
    }

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
        SavedStateHandleSupport.enableSavedStateHandles(this);
        this.lock = new Object();
        this.injected = false;
    }

    private void injectContext() {
        // Built once from the base context; later calls keep the first wrapper instead of
        // rebuilding it.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists. The second check, inside the
        // lock, stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach there is neither a base context nor a wrapper, so null is
        // returned rather than wrapping a null context.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        this.injectContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new CreationExtrasFactory<>(this, this::getArguments,
            DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    public void injectFragment() {
        // The flag is set before injecting, so repeated attaches through either onAttach overload
        // inject only once.
        if (!this.injected) {
            this.injected = true;
            ((SoundViewPagerInjector) this.generatedComponent()).injectSoundViewPagerFragment((SoundViewPagerFragment) this);
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must belong to this same activity; a fragment
        // reattached to a different activity fails the check.
        boolean valid = this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity;
        Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectContext();
        this.injectFragment();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.injectContext();
        this.injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context as well, so views inflated by this fragment can reach the
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
    }
}
