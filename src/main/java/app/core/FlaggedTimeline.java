/*
 * Timeline wrapper that delegates window and period lookups to the wrapped timeline c. It then
 * sets window.j and period.e to true on the objects passed in and returns those same instances.
 */
package app.core;

import com.google.android.gms.internal.ads.zzain;
import com.google.android.gms.internal.ads.zzaip;
import com.google.android.gms.internal.ads.zzaiq;
import com.google.android.gms.internal.ads.zzgu;

public final class FlaggedTimeline extends zzgu {
    public FlaggedTimeline(zzaiq timeline) {
        super(timeline);
    }

    @Override
    public final zzaip f(int windowIndex, zzaip window, long defaultPositionProjectionUs) {
        c.f(windowIndex, window, defaultPositionProjectionUs);
        window.j = true;
        return window;
    }

    @Override
    public final zzain h(int periodIndex, zzain period, boolean setIds) {
        c.h(periodIndex, period, setIds);
        period.e = true;
        return period;
    }
}
