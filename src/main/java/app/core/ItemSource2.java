/*
 * Declares a LifecycleListener subtype with an empty nested Callback interface.
 */
package app.core;

public interface ItemSource2 extends LifecycleListener {
   interface Callback {
   }
}
