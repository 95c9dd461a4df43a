/*
 * Immutable pair of a zzanx value and the long timestamp given with it.
 */
package app.core;

import com.google.android.gms.internal.ads.zzanx;

public final class TimestampedValue
{
    public final long timestamp;
    public final zzanx value;
    public TimestampedValue(final zzanx value, final long timestamp)
    {
        this.value = value;
        this.timestamp = timestamp;
    }
}
