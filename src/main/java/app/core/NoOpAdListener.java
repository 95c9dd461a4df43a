package app.core;

import com.google.android.gms.internal.ads.zzakx;

/**
 * Stateless implementation of {@link zzakx}, exposed through a shared instance.
 */
public final class NoOpAdListener implements zzakx {
    /** Shared instance. */
    public static final zzakx INSTANCE = new NoOpAdListener();
}
