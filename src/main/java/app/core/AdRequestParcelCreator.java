/*
 * Parcelable creator that rebuilds zzaru objects from a Parcel and allocates zzaru arrays of the
 * requested size when unmarshalling.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaru;

public final class AdRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaru(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaru[size];
    }
}
