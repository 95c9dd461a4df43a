/*
 * Declares a ValueConverter for Object, with no members of its own.
 */
package app.core;

public final class ObjectConverter implements ValueConverter<Object> {
}
