/*
 * Static helper that fetches the Lifecycle from a LifecycleRegistryOwner and exposes it to callers
 * under a non-null annotation.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

public final class LifecycleOwnerUtils {

    @NonNull
    public static Lifecycle getLifecycle(LifecycleRegistryOwner registryOwner) {
        //noinspection deprecation,ConstantConditions
        return registryOwner.getLifecycle();
    }
}
