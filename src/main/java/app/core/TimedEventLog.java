/*
 * Groups string events under string keys in per-key lists, alongside a Clock and a per-key
 * timestamp map, both maps starting empty in the constructor.
 */
package app.core;

import com.google.android.gms.common.util.Clock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TimedEventLog
{
    public final Clock clock;
    public final Map<String, List<String>> eventsByKey;
    public final Map<String, Long> timestampsByKey;
    
    public TimedEventLog(final Clock clock) {
        this.clock = clock;
        this.eventsByKey = new HashMap<String, List<String>>();
        this.timestampsByKey = new HashMap<String, Long>();
    }
    
    public final void addEvent(final String s, final String s2) {
        // The list is created on the first event for a key, so the get below never returns null;
        // events keep arrival order and duplicates are kept.
        if (!this.eventsByKey.containsKey(s)) {
            this.eventsByKey.put(s, new ArrayList<String>());
        }
        this.eventsByKey.get(s).add(s2);
    }
}
