/*
 * Keeps one zzen, passed at construction, in a final field and adds no methods of its own.
 */
package app.core;

import com.google.android.gms.internal.ads.zzdz;
import com.google.android.gms.internal.ads.zzen;

public final class SignalHolder implements zzdz {


    public final zzen delegate;

    public SignalHolder(zzen source) {
        delegate = source;
    }
}
