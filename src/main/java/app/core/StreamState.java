/*
 * Per-stream state for an owner: the current source, track, format, drmInit, three counters and a
 * reusable FragmentState. reset clears the fragment state's fields, zeroes the counters and drops
 * format and drmInit, but keeps source, track and owner.
 */
package app.core;

import com.google.android.gms.internal.ads.zzapw;
import com.google.android.gms.internal.ads.zzapx;
import com.google.android.gms.internal.ads.zzarc;
import com.google.android.gms.internal.ads.zzard;

public final class StreamState {
    public zzarc source;
    public TrackInfo track;
    public final zzapx owner;
    /**
     * Created once and reused; reset clears its fields in place instead of replacing it.
     */
    public final FragmentState sessionState = new FragmentState();
    public zzapw format;
    public zzard drmInit;
    public int segmentIndex;
    public int frameCount;
    public int sampleCount;

    public StreamState(zzapx owner) {
        this.owner = owner;
    }

    public final void reset() {
        FragmentState state = this.sessionState;
        state.runCount = 0;
        state.decodeTime = 0L;
        state.hasEncryptionData = false;
        state.needsEncryptionFill = false;
        state.encryptionBox = null;
        this.segmentIndex = 0;
        this.frameCount = 0;
        this.sampleCount = 0;
        this.format = null;
        this.drmInit = null;
    }
}
