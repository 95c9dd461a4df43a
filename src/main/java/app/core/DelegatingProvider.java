package app.core;

public final class DelegatingProvider<T> implements FactoryProvider<T> {
  public FactoryProvider<T> delegate;
  @Override
  public final T get() {
    FactoryProvider<T> delegate = this.delegate;
    // delegate must be assigned before get; otherwise this throws IllegalStateException.
    if (delegate != null) {
      return delegate.get();
    }
    throw new IllegalStateException();
  }
}
