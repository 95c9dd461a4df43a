/*
 * Rebuilds zzn objects by passing the Parcel to zzn's parcel constructor, and allocates zzn arrays
 * of the requested length for the platform's parcel machinery.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzn;

public final class ParcelCreator2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzn[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new zzn(parcel);
    }
}
