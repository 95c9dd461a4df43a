/*
 * Empty Marker implementation; its type parameter appears in no member.
 */
package app.core;

public final class TypedMarker<T> implements Marker {
}
