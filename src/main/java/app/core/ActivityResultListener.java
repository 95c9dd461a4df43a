/*
 * Callback for an activity result: two ints and an Intent in, a boolean out.
 */
package app.core;

import android.content.Intent;

public interface ActivityResultListener {
    boolean onActivityResult(int i, int i2, Intent intent);
}
