/*
 * A factory whose get forwards to a delegate assigned later through the public field; calling get
 * before that assignment throws IllegalStateException.
 */
package app.core;

import dagger.internal.Factory;

public final class DelegatingProvider<T> implements Factory<T> {
  public Factory<T> delegate;
  @Override
  public final T get() {
    Factory<T> delegate = this.delegate;
    if (delegate != null) {
      return delegate.get();
    }
    throw new IllegalStateException();
  }
}
