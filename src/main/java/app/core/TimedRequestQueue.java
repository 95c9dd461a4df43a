/*
 * Holds requests in insertion order. Both poll and size first evict expired entries from the front
 * of the queue and only then act. stats records each poll's time and count, the number of requests
 * taken and the number of entries expired.
 */
package app.core;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzfcl;

import java.util.LinkedList;

/**
 * A queue of requests which drops entries older than the time limit.
 */
public final class TimedRequestQueue {
    public final int capacity;
    public final LinkedList<zzfcl<?, ?>> queue = new LinkedList<>();
    public final int ttlMillis;
    public final QueueStats stats;

    public TimedRequestQueue(int capacity, int ttlMillis) {
        this.capacity = capacity;
        this.ttlMillis = ttlMillis;
        this.stats = new QueueStats();
    }

    public final zzfcl<?, ?> poll() {
        // The poll time and count are recorded even when the queue turns out to be empty.
        stats.lastPollTime = zzt.zzj().b();
        stats.pollCount += 1;
        evictExpired();
        if (queue.isEmpty()) {
            return null;
        }

        zzfcl<?, ?> request = queue.remove();
        if (request != null) {
            QueueStats stats = this.stats;
            stats.takenCount += 1;
            stats.snapshot.taken = true;
        }

        return request;
    }

    public final int size() {
        evictExpired();
        return queue.size();
    }

    public final void evictExpired() {
        while (!queue.isEmpty()) {
            final zzfcl<?, ?> entry = queue.getFirst();
            // An entry expires once the clock value minus its d is at least ttlMillis. For
            // example, with a ttl of 5000, a clock of 12000 and d of 7000, the difference is 5000,
            // so the entry is evicted because the bound is inclusive.
            if (zzt.zzj().b() - entry.d >= (long) ttlMillis) {
                stats.expiredCount += 1;
                stats.snapshot.expiredCount += 1;
                queue.remove();
            } else {
                // Stopping at the first live entry assumes the entries are ordered oldest first.
                break;
            }
        }
    }
}
