/*
 * Reads and writes boolean flags in a private SharedPreferences file reached through the Firebase
 * app's application context. Both methods open the same named file, so writes are visible to later
 * reads.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

public class InAppMessagingPrefs {

    public final FirebaseApp firebaseApp;

    public InAppMessagingPrefs(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }

    /**
     * This method fetches the boolean equivalent for the given preferenceKey, storing the default when it is missing.
     */
    public boolean readBoolean(String preferenceKey, boolean defaultValue) {
        Context appContext = (Application) firebaseApp.getApplicationContext();
        SharedPreferences preferences =
                appContext.getSharedPreferences("com.google.firebase.inappmessaging", Context.MODE_PRIVATE);

        // Fall back to the default val.
        if (!preferences.contains(preferenceKey)) {
            writeBoolean(preferenceKey, defaultValue);
            return defaultValue;
        }

        // The key is known to exist here, so the stored value is returned; a non-boolean value
        // under the key throws ClassCastException.
        return preferences.getBoolean(preferenceKey, defaultValue);
    }

    public void writeBoolean(String key, boolean value) {
        Context appContext = (Application) firebaseApp.getApplicationContext();
        SharedPreferences preferences =
                appContext.getSharedPreferences("com.google.firebase.inappmessaging", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following readBoolean already sees the value.
        editor.apply();
    }
}
