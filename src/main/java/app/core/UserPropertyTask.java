/*
 * Runs one user-property update: it passes owner.k the property, or null when clearValue is set,
 * together with the app info, and then calls owner.s(). When owner.d is null, it logs a discard
 * message through owner.a and returns without making either call.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzeb;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzkv;
import com.google.android.gms.measurement.internal.zzp;

import java.util.Objects;

public final class UserPropertyTask implements Runnable {
    public final zzp appInfo;
    public final zzjo owner;
    public final boolean clearValue;
    public final zzkv property;

    public UserPropertyTask(zzjo owner, zzp appInfo, boolean clearValue, zzkv property) {
        this.owner = owner;
        this.appInfo = appInfo;
        this.clearValue = clearValue;
        this.property = property;
    }

    @Override
    public final void run() {
        zzeb measurementService = this.owner.d;
        if (measurementService == null) {
            this.owner.a.g().f.a("Discarding data. Failed to set user property");
            return;
        }
        // A null appInfo throws NullPointerException with the message "null reference" before
        // anything is passed on.
        Objects.requireNonNull(this.appInfo, "null reference");
        this.owner.k(measurementService, this.clearValue ? null : this.property, this.appInfo);
        this.owner.s();
    }
}
