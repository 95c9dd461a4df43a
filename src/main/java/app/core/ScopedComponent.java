/*
 * Marker interface that extends BaseComponent without adding any members.
 */
package app.core;

public interface ScopedComponent extends BaseComponent{
}
