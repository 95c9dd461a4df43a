/*
 * Receives one callback when a LifecycleListener is added and another when it is removed.
 */
package app.core;

import androidx.annotation.NonNull;

public interface ItemListener {

    void onAdded(@NonNull LifecycleListener lifecycleListener);

    void onRemoved(@NonNull LifecycleListener lifecycleListener);
}
