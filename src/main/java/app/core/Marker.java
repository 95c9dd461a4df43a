/*
 * Adds no members; it gives BaseMarker's contract a separate type name.
 */
package app.core;

public interface Marker extends BaseMarker {
}
