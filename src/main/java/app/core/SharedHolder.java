/*
 * Holds one static, mutable SharedHolder reference that starts out null.
 */
package app.core;

public final class SharedHolder {

    public static SharedHolder instance;

}
