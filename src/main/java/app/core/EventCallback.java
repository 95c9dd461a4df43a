/*
 * Callback that receives a named event with an optional Bundle of parameters.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface EventCallback {

    void onEvent(@NonNull String name, @Nullable Bundle parameters);
}
