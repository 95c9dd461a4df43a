/*
 * Gives the dialog a component-aware context wrapper, used both by getContext and by the layout
 * inflater, and injects the dialog once when it first attaches. Both onAttach overloads build the
 * wrapper before calling inject. inject casts the component to DownloadDialogCallback and this to
 * DownloadModuleDialog, so any other subclass fails there with ClassCastException. The component
 * manager is created once under componentLock, and the injected flag keeps a second attach from
 * injecting again. The constructor enables SavedStateHandle support for this fragment.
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

import net.elrilin.relax.sounds.ui.main.DownloadModuleDialog;

/**
 * Base of {@link DownloadModuleDialog} that sets up its Hilt component and injection.
 */
public abstract class HiltDialogFragment4 extends DialogFragment implements ComponentProvider {

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Rewraps the inflater so views inflated for this fragment get the component-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;
  public boolean injected = false;


  public HiltDialogFragment4(int contentLayoutId) {
    super(contentLayoutId);
    SavedStateHandleSupport.enableSavedStateHandles(this);
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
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

  @Override
  public Context getContext() {
    // Returns null only while there is no base context and no wrapper yet; once a wrapper exists
    // it is returned even if the base context is gone.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // Built at most once, and from super.getContext, because calling the overridden getContext
    // would loop back into this method.
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    if (!injected) {
      // Set before injecting so any later or re-entrant call skips injection.
      injected = true;
      DownloadDialogCallback callback = (DownloadDialogCallback) generatedComponent();
      callback.injectDownloadModuleDialog((DownloadModuleDialog) this);
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // an existing wrapper must belong to the activity being attached to
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    ensureContextWrapper();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // getArguments is passed as a method reference, so the arguments are fetched when it is called
    // rather than at this point.
    return new CreationExtrasFactory<>(this, this::getArguments,
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
  }
}
