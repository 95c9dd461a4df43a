/*
 * Holds one shared REMOVE_PREPARED marker object, created once when the class loads.
 */
package app.core;

public final class PreparedRemovalSentinels {
    public static final Object removePrepared = new Marker3("REMOVE_PREPARED");
}
