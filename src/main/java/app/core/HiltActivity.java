/*
 * Builds the activity's component holder on the first generatedComponent call and registers a
 * ContextAvailableInjector in the constructor. Double-checked locking on a volatile field means
 * concurrent first callers end up sharing one holder. The default view model factory combines an
 * intent-extras supplier with the activity factory from DefaultViewModelFactories, which wraps the
 * superclass factory.
 */
package app.core;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base activity that lazily creates its Hilt component.
 */
public abstract class HiltActivity extends BaseActivity implements ComponentProvider {

  /**
   * Null until generatedComponent first runs; being volatile, other threads see the holder only
   * once it is fully assigned.
   */
  public volatile ActivityComponentHolder componentManager;

  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltActivity() {
    addOnContextAvailableListener(new ContextAvailableInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentHolder(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return new CreationExtrasFactory<>(this, () -> getIntent().getExtras(),
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
  }

}
