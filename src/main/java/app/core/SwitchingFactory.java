/*
 * A provider that builds one of two objects, chosen by id, and pulls its three dependencies fresh
 * from their providers on every get. Id 0 builds a ConfiguredComponent from the context and both
 * config values. Any other id builds a ResourceHolder, using the first provider's result as a
 * String name and the second's as an Integer.
 */
package app.core;

import android.content.Context;

public final class SwitchingFactory implements InstanceProvider {
  public final int id;
  public final InstanceProvider<Context> contextProvider;
  public final InstanceProvider<ConfigValue> firstProvider;
  public final InstanceProvider<ConfigValue> secondProvider;

  public SwitchingFactory(InstanceProvider contextProvider, InstanceProvider firstProvider, InstanceProvider secondProvider, int id) {
    this.id = id;
    if (id != 1) {
      this.contextProvider = contextProvider;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      return;
    }
    this.contextProvider = contextProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public Object get() {
    switch (id) {
      case 0: {
        Context context = contextProvider.get();
        ConfigValue first = firstProvider.get();
        ConfigValue second = secondProvider.get();
        return new ConfiguredComponent(context, first, second);
      }
      default: {
        Context context = contextProvider.get();
        Object name = firstProvider.get();
        Object value = secondProvider.get();
        // Unboxing throws NullPointerException on null, and both casts throw ClassCastException if
        // the providers yield other types.
        int intValue = (Integer) value;
        return new ResourceHolder(context, (String) name, intValue);
      }
    }
  }
}
