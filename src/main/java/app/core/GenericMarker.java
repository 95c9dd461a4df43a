/*
 * Generic class with no members that only implements StreamMarker.
 */
package app.core;

public final class GenericMarker<T> implements StreamMarker {
}
