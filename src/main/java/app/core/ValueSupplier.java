/*
 * Declares one method that yields a SuppliedValue on demand.
 */
package app.core;

public interface ValueSupplier {
  SuppliedValue supply();
}
