/*
 * Writes the held list into a Bundle under the key "ad_types" when a(...) is given that Bundle.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzerx;

import java.util.ArrayList;

public final class AdTypesBundleWriter implements zzerx {

    public final ArrayList adTypes;

    public AdTypesBundleWriter(ArrayList arrayList) {
        this.adTypes = arrayList;
    }

    @Override // com.google.android.gms.internal.ads.zzerx
    public final void a(Object obj) {
        // The argument is cast to Bundle, so any other object throws ClassCastException.
        ArrayList arrayList = this.adTypes;
        ((Bundle) obj).putStringArrayList("ad_types", arrayList);
    }
}
