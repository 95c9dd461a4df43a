/*
 * Reads DVB subtitle data from PES packets and copies each payload to one track output per
 * subtitle entry. packetStarted arms writing only when flag value 4 is set, recording the time and
 * expecting two header bytes. consume checks those bytes, 32 then 0, before copying the rest.
 * packetFinished emits one sample per output carrying the byte count. createTracks must run before
 * any data arrives, or the outputs array still holds nulls.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class DvbSubtitleReader implements ElementaryStreamReader {
    public boolean writing;
    public final List<TrackIdGenerator.SubtitleInfo> subtitleInfos;
    public final TrackOutput[] outputs;
    public int bytesWritten;
    public int pesState;
    public long pesTimeUs;

    public DvbSubtitleReader(List<TrackIdGenerator.SubtitleInfo> subtitleInfos) {
        this.subtitleInfos = subtitleInfos;
        this.outputs = new TrackOutput[subtitleInfos.size()];
        // -9223372036854775807 (Long.MIN_VALUE + 1) marks an unknown time; while it stands,
        // packetFinished writes no sample metadata.
        this.pesTimeUs = -9223372036854775807L;
    }

    /**
     * With no bytes left, this returns false and leaves state unchanged, so the check is retried
     * on the next call. Otherwise one byte is read, a mismatch stops writing for the packet, and
     * pesState drops by one.
     */
    public final boolean validateDataIdentifier(ParsableByteArray parsableByteArray, int expectedValue) {
        if (parsableByteArray.bytesLeft() == 0) {
            return false;
        }
        if (parsableByteArray.readUnsignedByte() != expectedValue) {
            this.writing = false;
        }
        this.pesState--;
        return this.writing;
    }

    @Override
    public final void consume(ParsableByteArray parsableByteArray) {
        if (this.writing) {
            // pesState 2 tests the first byte against 32, then pesState 1 tests the next byte
            // against 0; only at 0 is the remainder treated as payload. For example, a packet
            // whose header bytes arrive in separate calls passes one check per call.
            if (this.pesState != 2 || validateDataIdentifier(parsableByteArray, 32)) {
                if (this.pesState != 1 || validateDataIdentifier(parsableByteArray, 0)) {
                    // Every output must read the same bytes, so the position is reset before each
                    // copy; bytesWritten counts the payload once, not once per output.
                    int position = parsableByteArray.position;
                    int bytesLeft = parsableByteArray.bytesLeft();
                    for (TrackOutput trackOutput : this.outputs) {
                        parsableByteArray.setPosition(position);
                        trackOutput.sampleData(parsableByteArray, bytesLeft);
                    }
                    this.bytesWritten += bytesLeft;
                }
            }
        }
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator.Generator idGenerator) {
        for (int i = 0; i < this.outputs.length; i++) {
            TrackIdGenerator.SubtitleInfo info = this.subtitleInfos.get(i);
            // Each subtitle entry gets a fresh id before its track is requested, so the entries
            // never share a track.
            idGenerator.generateNewId();
            TrackOutput output = extractorOutput.track(idGenerator.getTrackId(), 3);
            // The builder fields are set from the format id, the DVB subtitle MIME type, the
            // entry's initialization data as the only element of a list, and the entry's language.
            com.google.android.exoplayer2.n.b formatBuilder = new com.google.android.exoplayer2.n.b();
            formatBuilder.a = idGenerator.getFormatId();
            formatBuilder.k = "application/dvbsubs";
            formatBuilder.m = Collections.singletonList(info.initializationData);
            formatBuilder.c = info.language;
            output.format(formatBuilder.a());
            this.outputs[i] = output;
        }
    }

    @Override
    public final void packetFinished() {
        if (this.writing) {
            // A packet with no known time, either its own or one kept from an earlier packet,
            // emits no sample but still stops writing.
            if (this.pesTimeUs != -9223372036854775807L) {
                for (TrackOutput trackOutput : this.outputs) {
                    trackOutput.sampleMetadata(this.pesTimeUs, 1, this.bytesWritten, 0, null);
                }
            }
            this.writing = false;
        }
    }

    @Override
    public final void packetStarted(long pesTimeUs, int flags) {
        if ((flags & 4) != 0) {
            this.writing = true;
            if (pesTimeUs != -9223372036854775807L) {
                // An unknown time keeps the previous packet's time rather than clearing it.
                this.pesTimeUs = pesTimeUs;
            }
            this.bytesWritten = 0;
            this.pesState = 2;
        }
    }

    @Override
    public final void reset() {
        // bytesWritten and pesState are left as they are; the next armed packetStarted resets
        // both.
        this.writing = false;
        this.pesTimeUs = -9223372036854775807L;
    }
}
