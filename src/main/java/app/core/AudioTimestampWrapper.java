/*
 * Holds either a new platform AudioTimestamp paired with its AudioTrack, or a caller-supplied
 * buffer with a frame position and two time values; both sources and timestamps are kept as plain
 * Objects.
 */
package app.core;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

import androidx.annotation.RequiresApi;

import java.nio.ByteBuffer;

@RequiresApi(19)
public final class AudioTimestampWrapper {
    public final Object timestamp;
    public final Object source;
    public long framePosition;
    public long timeNs;
    public long presentationTimeNs;

    public AudioTimestampWrapper(AudioTrack audioTrack) {
        this.source = audioTrack;
        this.timestamp = new AudioTimestamp();
    }

    /**
     * Values are stored as given: the first buffer becomes source and the second becomes
     * timestamp.
     */
    public AudioTimestampWrapper(ByteBuffer byteBuffer, long j, long j2, long j3, ByteBuffer byteBuffer2) {
        this.source = byteBuffer;
        this.framePosition = j;
        this.timeNs = j2;
        this.presentationTimeNs = j3;
        this.timestamp = byteBuffer2;
    }
}
