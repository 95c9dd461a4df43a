/*
 * Declares an EventHandler implementation whose body is empty and adds no behaviour of its own.
 */
package app.core;

public final class NoOpHandler implements EventHandler {
}
