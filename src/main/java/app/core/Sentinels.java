/*
 * Shared marker constants, plus notImplemented, which always throws UnsupportedOperationException
 * and so never returns.
 */
package app.core;

public final class Sentinels {
    public static final Void notImplemented() {
        throw new UnsupportedOperationException("not implemented");
    }
    public static final Marker3 REHASH_TOKEN        = new Marker3("REHASH");
    public static final Marker4 EMPTY_VALUE        = new Marker4(null);
    public static final Marker4 TRUE_VALUE         = new Marker4(Boolean.TRUE);
}
