package app.core;

/**
 * Final generic class that implements TypeMarker and adds no members.
 */
public final class SupplierImpl<T> implements TypeMarker<T> {
}
