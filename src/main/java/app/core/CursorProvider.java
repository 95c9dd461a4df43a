/*
 * Single-method abstraction that returns a Cursor for a given Uri.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;

public interface CursorProvider {
    Cursor query(Uri uri);
}
