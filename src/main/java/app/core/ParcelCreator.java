/*
 * Rebuilds zzanm objects from a Parcel and makes zzanm arrays of the requested size, as
 * Parcelable.Creator requires.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzanm;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzanm(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzanm[size];
    }
}
