/*
 * Abstract type joining LayerSupport with the Layered interface; it adds no members.
 */
package app.core;

public abstract class BaseLayer extends LayerSupport implements Layered {
}
