/*
 * Rebuilds a zze from a Parcel by reading tagged fields until the parcel position reaches the end
 * value returned by SafeParcelReader.w, dispatching on each field id. Ids 1 to 7 fill seven
 * locals, which go to the zze constructor in id order. Any other id is passed to
 * SafeParcelReader.v.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzxq;
import com.google.firebase.auth.zze;

public final class AuthParcelCreator implements Parcelable.Creator<zze> {
    @Override
    public final zze createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        String firstText = null;
        String secondText = null;
        String thirdText = null;
        // Stays null when the parcel holds no field 4; the other locals likewise stay null when
        // their id never appears.
        zzxq nested = null;
        String fifthText = null;
        String sixthText = null;
        String seventhText = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id, so a header
            // of 0x00080004 yields id 4.
            char fieldId = (char) header;
            if (fieldId == 1) {
                firstText = SafeParcelReader.h(parcel, header);
            } else if (fieldId == 2) {
                secondText = SafeParcelReader.h(parcel, header);
            } else if (fieldId == 3) {
                thirdText = SafeParcelReader.h(parcel, header);
            } else if (fieldId == 4) {
                nested = SafeParcelReader.g(parcel, header, zzxq.CREATOR);
            } else if (fieldId == 5) {
                fifthText = SafeParcelReader.h(parcel, header);
            } else if (fieldId == 6) {
                sixthText = SafeParcelReader.h(parcel, header);
            } else if (fieldId != 7) {
                SafeParcelReader.v(parcel, header);
            } else {
                seventhText = SafeParcelReader.h(parcel, header);
            }
        }
        // SafeParcelReader.m is called with the same end value once the loop stops and before the
        // object is built.
        SafeParcelReader.m(parcel, end);
        return new zze(firstText, secondText, thirdText, nested, fifthText, sixthText, seventhText);
    }

    @Override
    public final zze[] newArray(int i) {
        return new zze[i];
    }
}
