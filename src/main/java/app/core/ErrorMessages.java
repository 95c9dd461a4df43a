/*
 * Builds a message by appending the exception's toString() to a prefix.
 */
package app.core;

public final class ErrorMessages {
    public static String concatMessage(String prefix, Exception e) {
        return prefix + e;
    }
}
