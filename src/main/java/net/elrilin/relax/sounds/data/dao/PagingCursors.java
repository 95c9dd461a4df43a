package net.elrilin.relax.sounds.data.dao;

import android.database.Cursor;
import android.database.MatrixCursor;

/**
 * Room's paging sources hand convertRows a cursor that only moves forward, while the converters
 * read the rows twice: once for the keys of the relation, then for the items. They read a copy.
 */
final class PagingCursors {
    private PagingCursors() {
    }

    static Cursor buffered(Cursor rows) {
        final MatrixCursor copy = new MatrixCursor(rows.getColumnNames(), Math.max(rows.getCount(), 1));
        while (rows.moveToNext()) {
            final Object[] row = new Object[rows.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = rows.isNull(i) ? null : rows.getString(i);
            }
            copy.addRow(row);
        }
        return copy;
    }
}
