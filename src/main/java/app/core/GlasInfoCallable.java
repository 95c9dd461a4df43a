/*
 * Builds a zzfkk object from a context and a label chosen by a flag, wrapped as a Callable so it
 * can run on another thread.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfkk;

import java.util.concurrent.Callable;

public final class GlasInfoCallable implements Callable {
    public final Context context;
    public final boolean glasEnabled;

    public GlasInfoCallable(Context context, boolean glasEnabled) {
        this.context = context;
        this.glasEnabled = glasEnabled;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        // With the flag set the label is "GLAS"; otherwise it is an empty string.
        String str = true != this.glasEnabled ? "" : "GLAS";
        return new zzfkk(context, str, null);
    }
}
