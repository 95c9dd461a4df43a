/*
 * Holds one zzene instance, created when the class loads and shared through a static field.
 */
package app.core;

import com.google.android.gms.internal.ads.zzene;

public final class ObjectSingletonProvider {
    // Shared instance
    public static final zzene helper = new zzene();
}
