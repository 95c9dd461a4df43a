/*
 * Turns each of four task callbacks into a different object that captures the task, and for F the
 * error as well, then passes that object to the inherited B0. The zzdih set goes straight to the
 * superclass constructor.
 */
package app.core;

import com.google.android.gms.internal.ads.zzdgm;
import com.google.android.gms.internal.ads.zzdih;
import com.google.android.gms.internal.ads.zzfdy;
import com.google.android.gms.internal.ads.zzfel;
import com.google.android.gms.internal.ads.zzfem;
import com.google.android.gms.internal.ads.zzfet;

import java.util.Set;

public final class EventBroadcaster extends zzdgm<zzfet> implements zzfel<zzfem> {
    public EventBroadcaster(Set<zzdih<zzfet>> set) {
        super(set);
    }

    @Override
    public final void F(zzfdy<zzfem, ?> task, Throwable error) {
        // Only this callback captures the Throwable alongside the task.
        B0(new com.google.android.gms.internal.ads.b0(task, error));
    }

    @Override
    public final void c(zzfdy<zzfem, ?> task) {
        B0(new com.google.android.gms.internal.ads.a0(task));
    }

    @Override
    public final void s0(zzfdy<zzfem, ?> task) {
        B0(new TaskStateNotifier(task));
    }

    @Override
    public final void x0(zzfdy<zzfem, ?> task) {
        B0(new com.google.android.gms.internal.ads.j6(task));
    }
}
