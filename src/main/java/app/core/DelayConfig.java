/*
 * Describes a delay as a count of periods of a DelayType, checked when built. The count must not
 * be negative, and a DAYS count above two is accepted but logged as a warning. Two shared
 * constants cover one day and no delay.
 */
package app.core;

import net.elrilin.ads.share.delay.DelayType;

public final class DelayConfig {
    public final int count;
    public final DelayType periodType;
    public static final DelayConfig ONE_DAY_DELAY;
    public static final DelayConfig NONE_DELAY_CONFIG;

    public DelayConfig(int count, DelayType delayPeriodType) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(delayPeriodType, "delayPeriodType");
        this.count = count;
        this.periodType = delayPeriodType;
        // The fields are already assigned, but a throw here means no object is returned. Example:
        // (-1, DAYS) throws; (3, DAYS) logs; (2, DAYS) and (3, NONE) pass silently.
        if (count < 0) {
            throw new IllegalArgumentException("Delay Count cannot be Negative.");
        } else {
            if (delayPeriodType == DelayType.DAYS) {
                boolean moreThanTwo;
                if (count > 2) {
                    moreThanTwo = true;
                } else {
                    moreThanTwo = false;
                }

                if (moreThanTwo) {
                    Log2.INSTANCE.log("You sure that the InitialDelay set by you is correct?");
                }
            }

        }
    }

    static {
        DelayConfig oneDay = new DelayConfig(1, DelayType.DAYS);
        ONE_DAY_DELAY = oneDay;
        DelayConfig none = new DelayConfig(0, DelayType.NONE);
        NONE_DELAY_CONFIG = none;
    }
}
