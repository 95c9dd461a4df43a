/*
 * A provider selected by id. Id 0 returns the object from its provider and rejects null with a
 * NullPointerException. Any other id casts the provider's result to e and wraps it in a new y.
 */
package app.core;

import java.util.Objects;

public final class UpdateManagerProvider implements FactoryProvider {
  public final int id;
  public final FactoryProvider<com.google.android.play.core.appupdate.b> provider;

  public UpdateManagerProvider(FactoryProvider provider, int id) {
    this.id = id;
    if (id != 1) {
      this.provider = provider;
      return;
    }
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (id) {
      case 0: {
        com.google.android.play.core.appupdate.b manager = this.provider.get();
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
      }
      default: {
        // The cast to e throws ClassCastException if the provider yields another type.
        Object obj = this.provider.get();
        return new com.google.android.play.core.assetpacks.y((com.google.android.play.core.assetpacks.e) obj);
      }
    }
  }
}
