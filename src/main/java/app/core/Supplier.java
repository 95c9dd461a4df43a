/*
 * Adds to SupplierBase a get call that returns a SuppliedValue.
 */
package app.core;

public interface Supplier extends SupplierBase {

   SuppliedValue get();
}
