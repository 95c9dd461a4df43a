/*
 * Final stream class that adds no members to AbstractStream, StreamSource and StreamMarker.
 */
package app.core;

public final class GenericCollection<T> extends AbstractStream<T> implements StreamSource<T>, StreamMarker {
}
