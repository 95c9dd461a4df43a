package app.core;

import com.google.android.gms.internal.ads.zzaux;

/**
 * Frame that carries a {@link zzaux} payload.
 */
public final class ExtensionFrame extends BaseFrame {
    public final zzaux extension;

    public ExtensionFrame(int i, zzaux zzaux) {
        // The int is passed unchanged to BaseFrame.
        super(i);
        this.extension = zzaux;
    }
}
