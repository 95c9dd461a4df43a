/*
 * Single-method contract whose produce call returns a ProducedValue.
 */
package app.core;

public interface Producer<T> {

   ProducedValue produce();
}
