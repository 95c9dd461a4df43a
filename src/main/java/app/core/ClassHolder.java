/*
 * Holds a single mutable static Class reference, which starts as null.
 */
package app.core;

public final class ClassHolder {
    public static Class<?> type;
}
