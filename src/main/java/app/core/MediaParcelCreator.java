/*
 * Parcelable creator that rebuilds zzaje objects through their Parcel constructor and allocates
 * zzaje arrays of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaje;

public final class MediaParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaje(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaje[size];
    }
}
