/*
 * Computes (str.hashCode() + i) * i2 with wrapping int overflow; for example "a" (97), 1 and 31
 * give 3038, and a null str throws.
 */
package app.core;

public final class StringHashes {
    public static int combine(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }
}
