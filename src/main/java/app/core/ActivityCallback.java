/*
 * Callback contract that hands an Android Activity to its implementer.
 */
package app.core;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
