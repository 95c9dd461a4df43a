/*
 * One listener class serving three target types. Each constructor fixes kind and stores its
 * target. a() switches on kind and casts target back to that constructor's type, so the two fields
 * must always be set as a pair. Kinds 1 and 2 also cast the event object to zzcml, and any other
 * object type fails with ClassCastException.
 */
package app.core;

import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzcgt;
import com.google.android.gms.internal.ads.zzcml;
import com.google.android.gms.internal.ads.zzctl;
import com.google.android.gms.internal.ads.zzcua;
import com.google.android.gms.internal.ads.zzdnw;
import com.google.android.gms.internal.ads.zzdqc;

import java.util.Map;
import java.util.Objects;

public final class ListenerDispatcher implements zzbpr<Object> {
    // Selects which target type this listener handles
    public final int kind;
    public final Object target;

    public ListenerDispatcher(zzctl zzctl) {
        this.kind = 0;
        this.target = zzctl;
    }

    @Override
    public final void a(Object obj, Map map) {
        switch (this.kind) {
            case 0:
                // The task is executed on the target's c only when zzctl.b accepts the map;
                // otherwise the event is dropped.
                if (zzctl.b((zzctl) this.target, map)) {
                    ((zzctl) this.target).c.execute(new DispatchTask(this));
                }
                return;
            case 1: {
                zzdnw zzdnw = (zzdnw) this.target;
                zzcml view = (zzcml) obj;
                Objects.requireNonNull(zzdnw);
                zzcgt.zzh("Hiding native ads overlay.");
                // Visibility 8 is View.GONE, which is the opposite of the 0 set by
                // OverlayShowListener.
                view.zzH().setVisibility(8);
                zzdnw.c.f = false;
                return;
            }
            // Reached only through kind 2, since the constructors set no other value; the view
            // cast is made but the view itself is not used.
            default: {
                zzdqc zzdqc = (zzdqc) this.target;
                zzcml view = (zzcml) obj;
                zzcua state = zzdqc.b;
                state.e = true;
                state.a();
                return;
            }
        }
    }

    public ListenerDispatcher(zzdnw zzdnw) {
        this.kind = 1;
        this.target = zzdnw;
    }

    public ListenerDispatcher(zzdqc zzdqc) {
        this.kind = 2;
        this.target = zzdqc;
    }
}
