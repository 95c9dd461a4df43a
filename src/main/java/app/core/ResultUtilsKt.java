/*
 * Static helpers that look up a string resource by its name and unwrap the value of a ListState.
 * Only a ListState.Loaded yields its value; any other state gives the default or null.
 */
package app.core;

import android.content.Context;

public final class ResultUtilsKt {

    public static String getStringByName(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        java.lang.String string = context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
        return string;
    }

    public static <T> T getOrDefault(ListState<? extends T> listState, T defaultValue) {
        ListState.Loaded<? extends T> loaded = null;
        boolean isLoaded = listState instanceof ListState.Loaded;
        if (isLoaded) {
            loaded = (ListState.Loaded) listState;
        }
        if (loaded != null) {
            T value = (T) loaded.value;
            // A Loaded state holding null still returns the default.
            if (value != null) {
                defaultValue = value;
            }
        }
        return defaultValue;
    }

    public static <T> T getOrNull(ListState<? extends T> listState) {
        ListState.Loaded<? extends T> loaded = null;
        boolean isLoaded = listState instanceof ListState.Loaded;
        if (isLoaded) {
            loaded = (ListState.Loaded) listState;
        }
        if (loaded != null) {
            // A Loaded state holding null returns null, just like a state that is not Loaded.
            return (T) loaded.value;
        }
        return null;
    }
}
