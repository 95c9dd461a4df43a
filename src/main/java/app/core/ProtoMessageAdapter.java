/*
 * Extension schema tied to zzju messages. isCompatible reports true only for zzju instances, and
 * the other two methods cast the message to zzju and read its zza field.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzju;
import com.google.android.gms.internal.measurement.zzlc;

public final class ProtoMessageAdapter extends ExtensionSchema {
    @Override
    public final com.google.android.gms.internal.measurement.h getFields(Object message) {
        com.google.android.gms.internal.measurement.h fields = ((zzju) message).zza;
        throw null;
    }

    @Override
    public final void clearFields(Object message) {
        com.google.android.gms.internal.measurement.h fields = ((zzju) message).zza;
        throw null;
    }

    @Override
    public final boolean isCompatible(zzlc messageType) {
        return messageType instanceof zzju;
    }
}
