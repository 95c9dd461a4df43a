/*
 * Appends five strings in order to a new StringBuilder and returns the builder, so callers can
 * keep appending. A null argument is appended as "null".
 */
package app.core;

public final class StringConcat2 {
    public static StringBuilder concat(String str, String str2, String str3, String str4, String str5) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        sb.append(str5);
        return sb;
    }
}
