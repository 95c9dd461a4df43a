/*
 * Declares a ValueConverter for Long, with no members of its own.
 */
package app.core;

public final class LongConverter implements ValueConverter<Long> {
}
