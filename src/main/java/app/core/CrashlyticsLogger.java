/*
 * Event callback that ignores the event name and bundle; it only asks whether the
 * "FirebaseCrashlytics" tag is loggable at level 3, which is DEBUG.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CrashlyticsLogger implements EventCallback {
    @Override
    public void onEvent(@NonNull String str, @Nullable Bundle bundle) {
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
