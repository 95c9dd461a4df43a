/*
 * get builds a new ProvidedComponent on every call. The nested holder creates the single shared
 * factory only on first access.
 */
package app.core;

// Supplies new ProvidedComponent instances.
public final class ProvidedComponentFactory implements InstanceProvider {

  @Override
  public Object get() {
    return new ProvidedComponent();
  }

  public static final class InstanceHolder {
    public static final ProvidedComponentFactory INSTANCE = new ProvidedComponentFactory();
  }
}
