/*
 * Starts sessions for the measurement component held in one field. checkForeground sets a pending
 * flag when a stored check passes for the current time, then starts a session only if the process
 * is in the foreground. startSession stores the start time, logs it, sets a property and logs an
 * event with the time in seconds, clears the pending flag and may log a stored value.
 * onSessionStart stores the time and starts a session only while the pending flag is set.
 */
package app.core;

import android.app.ActivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zznu;
import com.google.android.gms.measurement.internal.zzdy;
import com.google.android.gms.measurement.internal.zzkd;

public final class SessionTracker {
    public final zzkd measurement;

    public SessionTracker(zzkd measurement) {
        this.measurement = measurement;
    }

    @WorkerThread
    public final void checkForeground() {
        zzkd controller = this.measurement;
        controller.f();
        if (controller.a.t().t(controller.a.n.b())) {
            controller.a.t().k.a(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // Importance 100 is ActivityManager's foreground level; a process at any other level
            // only gets the pending flag and waits for onSessionStart.
            if (runningAppProcessInfo.importance == 100) {
                controller.a.g().n.a("Detected application was in foreground");
                startSession(controller.a.n.b(), false);
            }
        }
    }

    @WorkerThread
    @VisibleForTesting
    public final void startSession(long timeMillis, boolean flagged) {
        zzkd controller = this.measurement;
        controller.f();
        // If this check fails, nothing is recorded, not even the start time.
        if (!controller.a.e()) {
            return;
        }
        controller.a.t().n.b(timeMillis);
        long time = controller.a.n.a();
        controller.a.g().n.b("Session started, time", time);
        // The seconds value truncates the milliseconds; for example, 1500 ms gives 1.
        Long seconds = timeMillis / 1000;
        controller.a.v().B("auto", "", seconds, timeMillis);
        // Clearing the flag here means onSessionStart will not start another session until the
        // flag is set again.
        controller.a.t().k.a(false);
        Bundle bundle = new Bundle();
        bundle.putLong("", seconds);
        // The extra value 1 is added only when the flagged argument is true and the feature check
        // on this line passes.
        if (controller.a.g.v(null, zzdy.d0) && flagged) {
            bundle.putLong("", 1L);
        }
        controller.a.v().o("auto", "", timeMillis, bundle);
        zznu.b();
        if (controller.a.g.v(null, zzdy.h0)) {
            String storedValue = controller.a.t().s.a();
            // A null or empty stored value sends no extra event.
            if (!TextUtils.isEmpty(storedValue)) {
                controller.a.v().o("auto", "", timeMillis, Bundles.withString("", storedValue));
            }
        }
    }

    @WorkerThread
    public final void onSessionStart(long timeMillis, boolean flagged) {
        zzkd controller = this.measurement;
        controller.f();
        controller.k();
        // This step only ever sets the flag and never clears it; clearing happens in startSession.
        if (controller.a.t().t(timeMillis)) {
            controller.a.t().k.a(true);
        }
        controller.a.t().n.b(timeMillis);
        // Because startSession clears the flag, each time the flag is set leads to at most one
        // session started through this path.
        if (controller.a.t().k.b()) {
            startSession(timeMillis, flagged);
        }
    }
}
