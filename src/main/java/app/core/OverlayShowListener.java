/*
 * Listener that shows the native ads overlay: it logs, makes the zzcml view's zzH() view visible
 * (0 is View.VISIBLE), and sets f on the holder's c to true. The event object must be a zzcml, and
 * the map is ignored.
 */
package app.core;

import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzcgt;
import com.google.android.gms.internal.ads.zzcml;
import com.google.android.gms.internal.ads.zzdnw;

import java.util.Map;
import java.util.Objects;

public final class OverlayShowListener implements zzbpr {
    public final zzdnw adHolder;

    public OverlayShowListener(zzdnw zzdnw) {
        this.adHolder = zzdnw;
    }

    @Override
    public final void a(Object obj, Map map) {
        zzdnw zzdnw = this.adHolder;
        zzcml view = (zzcml) obj;
        Objects.requireNonNull(zzdnw);
        zzcgt.zzh("Showing native ads overlay.");
        view.zzH().setVisibility(0);
        zzdnw.c.f = true;
    }
}
