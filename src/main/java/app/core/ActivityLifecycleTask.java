/*
 * Runnable that applies one recorded activity transition to a zzkd owner when run. The resume path
 * logs the time and restarts the EngagementTimer when owner.a.g.w() or the stored p.b() flag
 * allows it. It also removes any PauseRunnable the PauseTracker still has queued, clears the p
 * flag, and updates the SessionTracker when owner.a.e() is true. The pause path logs the time,
 * posts a new PauseRunnable on owner.c with a 2000 ms delay, and cancels the timer task when
 * a.g.w() holds. Both constructor branches store owner and timestamp the same way.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzkd;

/**
 * Records an activity resume (value 0) or an activity pause (any other value) at the given time.
 */
public final class ActivityLifecycleTask implements Runnable {
    /**
     * A value of 0 selects the resume path in run, and any other number selects the pause path.
     */
    public final int value;

    public final zzkd owner;

    public final long timestamp;


    /**
     * The zzkd parameter is named value but is stored as owner, and the int i becomes value.
     */
    public ActivityLifecycleTask(zzkd value, long j, int i) {
        this.value = i;
        if (i != 1) {
            this.owner = value;
            this.timestamp = j;
        } else {
            this.owner = value;
            this.timestamp = j;
        }
    }

    @Override
    public final void run() {
        switch (this.value) {
            case 0:
                zzkd owner = this.owner;
                long nanos = this.timestamp;
                owner.f();
                owner.k();
                owner.a.g().n.b("Activity resumed, time", Long.valueOf(nanos));
                if (owner.a.g.w() || owner.a.t().p.b()) {
                    EngagementTimer timer = owner.e;
                    timer.owner.f();
                    timer.task.cancel();
                    // The old task is cancelled first, and then both startTime and lastTime take
                    // the resume time.
                    timer.startTime = nanos;
                    timer.lastTime = nanos;
                }
                PauseTracker pauseTracker = owner.f;
                ((zzkd) pauseTracker.owner).f();
                PauseRunnable pending = (PauseRunnable) pauseTracker.pending;
                if (pending != null) {
                    ((zzkd) pauseTracker.owner).c.removeCallbacks(pending);
                }
                ((zzkd) pauseTracker.owner).a.t().p.a(false);
                SessionTracker sessionTracker = owner.d;
                sessionTracker.owner.f();
                if (sessionTracker.owner.a.e()) {
                    sessionTracker.update(sessionTracker.owner.a.n.b(), false);
                    return;
                }
                return;
            default:
                zzkd owner2 = this.owner;
                long nanos2 = this.timestamp;
                owner2.f();
                owner2.k();
                owner2.a.g().n.b("Activity paused, time", Long.valueOf(nanos2));
                PauseTracker pauseTracker2 = owner2.f;
                // The runnable gets the owner's a.n.b() reading along with the pause time. It is
                // kept in pending so a resume within the 2000 ms delay can remove it before it
                // runs.
                PauseRunnable pending2 = new PauseRunnable(pauseTracker2, ((zzkd) pauseTracker2.owner).a.n.b(), nanos2);
                pauseTracker2.pending = pending2;
                ((zzkd) pauseTracker2.owner).c.postDelayed(pending2, 2000L);
                if (owner2.a.g.w()) {
                    owner2.e.task.cancel();
                    return;
                }
                return;
        }
    }
}
