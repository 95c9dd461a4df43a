/*
 * A provider whose behaviour is fixed by the constructor that built it. Id 0 wraps the
 * ProvidedService from an InstanceProvider in a new ServiceWrapper. Id 1 returns the instance held
 * by a ProvidingModule, and id 2 creates a new CreatedInstance on each call.
 */
package app.core;

import java.util.Objects;

public final class SwitchingProvider implements InstanceProvider {
  public final int id;
  public final Object dependency;

  public SwitchingProvider(InstanceProvider dependency) {
    id = 0;
    this.dependency = dependency;
  }

  @Override
  public Object get() {
    switch (id) {
      case 0: {
        ProvidedService service = (ProvidedService) ((InstanceProvider) this.dependency).get();
        return new ServiceWrapper(service);
      }
      case 1: {
        ProvidedInstance instance = ((ProvidingModule) this.dependency).instance;
        // A null instance on the module fails here with a NullPointerException carrying this
        // message.
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
      }
      default: {
        // Only checks that the module is non-null; the module is not otherwise read.
        Objects.requireNonNull((FactoryModule) this.dependency);
        return new CreatedInstance();
      }
    }
  }

  public SwitchingProvider(ProvidingModule dependency) {
    id = 1;
    this.dependency = dependency;
  }

  public SwitchingProvider(FactoryModule dependency) {
    id = 2;
    this.dependency = dependency;
  }
}
