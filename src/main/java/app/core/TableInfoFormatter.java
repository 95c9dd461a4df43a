/*
 * Joins two strings and two TableInfo values in order, using the string form of each TableInfo.
 */
package app.core;

import androidx.room.util.TableInfo;

public final class TableInfoFormatter {
    public static String concat(final String arg0, final TableInfo arg1, final String arg2, final TableInfo arg3) {
        return arg0 + arg1 + arg2 + arg3;
    }
}
