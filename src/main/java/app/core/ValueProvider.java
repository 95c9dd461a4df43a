/*
 * Generic supplier interface whose single get method returns a T.
 */
package app.core;

public interface ValueProvider<T> {
  public T get();
}
