package net.elrilin.ads.share.delay;

/**
 * Unit of the initial delay before the first app-open ad.
 */
public enum DelayType {
    NONE,
    HOURS,
    DAYS
}
