/*
 * Base dialog fragment that supplies a Hilt component and injects its fields when attached. The
 * component manager is created lazily under a lock and then reused. getContext and the layout
 * inflater are wrapped through FragmentComponentManager so that lookups made through them see this
 * fragment's component. Either onAttach overload builds the context wrapper first and then injects
 * once, through MixOptionsComponent with this cast to MoreMixOptionsDialog.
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
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import net.elrilin.relax.sounds.ui.mixes.more.MoreMixOptionsDialog;

public abstract class HiltDialogFragment
        extends DialogFragment
        implements ComponentProvider {
  /**
   * Stays null until it is first built from the base context, and is then reused for the
   * fragment's lifetime.
   */
  public ContextWrapper contextWrapper;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Guards injectOnce so that a second attach callback does not inject the fields again.
   */
  public boolean injected = false;

  /**
   * res is passed to DialogFragment as the content layout. Saved-state handles are enabled here,
   * before any lifecycle callback runs, so view models created later can receive a
   * SavedStateHandle.
   */
  public HiltDialogFragment(int res) {
    super(res);
    SavedStateHandleSupport.enableSavedStateHandles(this);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The volatile field means another thread never sees a half-built
    // manager, and only one FragmentComponentManager is ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is neither a base context nor a wrapper. Once a wrapper exists,
    // it is returned even if the base context has since become null.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }

    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Hilt's fragment factory, built on top of the superclass factory, is wrapped in
   * CreationExtrasFactory together with a supplier of this fragment's arguments.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return new CreationExtrasFactory<>(this, this::getArguments,
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
  }

  /**
   * Builds the wrapper at most once. Its callers reach it only after onAttach, or from getContext
   * after the null check there, so the base context is available when a wrapper has to be created.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
    }
  }

  /**
   * The flag is set before injecting, so a nested or repeated call during injection does not
   * inject twice.
   */
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((MixOptionsComponent) generatedComponent()).injectMoreMixOptionsDialog((MoreMixOptionsDialog) this);
    }
  }

  /**
   * Both onAttach overloads call ensureContextWrapper before injectOnce, because injection
   * resolves the component through this fragment. The injected flag keeps a second overload from
   * repeating the injection when both overloads run.
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // A new wrapper is built around the default inflater on every call, without touching
    // contextWrapper, so inflated views get a context tied to this fragment's component.
    LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
    ContextWrapper contextWrapper =
            FragmentComponentManager.createContextWrapper(defaultInflater, this);
    return LayoutInflater.from(contextWrapper);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached to a different activity than before.
    Preconditions.checkState(
            contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not "
                    + "be retained.");
    ensureContextWrapper();
    injectOnce();
  }
}
