/*
 * Timed text source with a single event at time 0. Before time 0 it gives no cues; from 0 onward
 * it returns the whole list it was given.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class CueProvider implements TimedTextSource {
    public final List<TextCue> cues;

    public CueProvider(List<TextCue> list) {
        this.cues = list;
    }

    @Override
    public int getNextEventTimeIndex(long j) {
        // A negative time still has the event at index 0 ahead of it; from 0 onward no later event
        // exists, so -1 is returned.
        return j < 0 ? 0 : -1;
    }

    @Override
    public List<TextCue> getCues(long j) {
        return j >= 0 ? this.cues : Collections.emptyList();
    }

    @Override
    public long getEventTime(int i) {
        // Index 0 is the only valid index, matching getEventTimeCount() of 1.
        com.google.android.exoplayer2.util.a.b(i == 0);
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }
}
