/*
 * Wraps a non-null Context in a public final field that is set only by the constructor.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ContextHolder2 {
    public final Context context;

    public ContextHolder2(@NonNull Context context) {
        this.context = context;
    }
}
