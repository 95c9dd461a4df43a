/*
 * Parcelable.Creator for zzajs. createFromParcel passes the Parcel to zzajs's Parcel constructor,
 * and newArray returns a zzajs array of the requested length with every slot null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzajs;

/**
 * Creates {@link zzajs} instances from a {@link Parcel}.
 */
public final class AdParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzajs(parcel);
    }


    @Override
    public final Object[] newArray(int size) {
        return new zzajs[size];
    }
}
