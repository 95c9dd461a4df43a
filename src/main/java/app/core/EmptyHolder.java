/*
 * Class without members that exposes a single shared INSTANCE.
 */
package app.core;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
