/*
 * Reads the fixed fields of one Ogg page header from a StreamInput, and can scan forward to the
 * next page start. populate first clears state with reset, then reads the 27-byte header and its
 * segment table, filling headerType, granulePosition, segmentCount, the lace values and both
 * sizes. pageSize counts only header and segment-table bytes, while payloadSize is the sum of the
 * lace values. With quiet set, an unsupported revision returns false instead of throwing.
 * skipToCapturePattern is used to re-align on "OggS" before a header can be read.
 */
package app.core;

import com.google.android.exoplayer2.ParserException;

import java.io.IOException;

public final class OggPageHeader {

    public int headerType;
    public final int[] laceValues = new int[255];
    public long granulePosition;
    public int segmentCount;
    /**
     * 255 bytes fit both the 27-byte fixed header and the largest segment table, whose count is
     * one unsigned byte.
     */
    public final ScratchBuffer scratch = new ScratchBuffer(255);
    public int pageSize;
    public int payloadSize;

    public boolean populate(StreamInput input, boolean quiet) throws IOException {
        reset();
        scratch.reset(27);
        // 1332176723 is the "OggS" capture pattern
        if (!ExtractorReads.readFully(input, scratch.data, 0, 27, quiet) || scratch.readUnsignedInt() != 1332176723) {
            return false;
        }
        // Byte 4 is the stream structure version, and only 0 is accepted.
        if (scratch.readUnsignedByte() != 0) {
            if (!quiet) {
                throw ParserException.createForUnsupportedContainerFeature("unsupported bit stream revision");
            }
            return false;
        }
        headerType = scratch.readUnsignedByte();
        granulePosition = scratch.readLong();
        // These three reads skip 12 bytes: serial number, sequence number and checksum. Together
        // with 4 magic, 1 version, 1 type and 8 granule bytes, this puts the segment count at byte
        // 26 of the 27.
        scratch.readInt();
        scratch.readInt();
        scratch.readInt();
        int segmentTableSize = scratch.readUnsignedByte();
        this.segmentCount = segmentTableSize;
        // The header length is 27 fixed bytes plus one byte per segment, so 3 segments give 30.
        // Payload bytes are not included.
        pageSize = segmentTableSize + 27;
        scratch.reset(segmentTableSize);
        if (!ExtractorReads.readFully(input, scratch.data, 0, segmentCount, quiet)) {
            return false;
        }
        // Each lace value lies in 0..255 and payloadSize is their sum, so laces 255, 255, 10 give
        // 520.
        for (int i = 0; i < segmentCount; i++) {
            laceValues[i] = scratch.readUnsignedByte();
            payloadSize += laceValues[i];
        }
        return true;
    }

    /**
     * laceValues is not cleared; only the first segmentCount entries are meaningful after
     * populate.
     */
    public void reset() {
        headerType = 0;
        granulePosition = 0L;
        segmentCount = 0;
        pageSize = 0;
        payloadSize = 0;
    }

    /**
     * Returns true with the input positioned at the next "OggS", found at or after the current
     * position and before limit (-1 means no limit). When none is found, it skips up to limit or
     * the end of input and returns false.
     */
    public boolean skipToCapturePattern(StreamInput input, long limit) throws IOException {
        // Asserts that the read and peek positions match on entry, because each probe below is
        // undone with resetPeekPosition and the search advances only by skip.
        com.google.android.exoplayer2.util.a.b(input.getPosition() == input.getPeekPosition());
        scratch.reset(4);
        while (true) {
            // Stops once fewer than 4 bytes remain before limit: at position 96 with limit 100, 96
            // + 4 >= 100 ends the search.
            if ((limit != -1 && input.getPosition() + 4 >= limit) || !ExtractorReads.readFully(input, scratch.data, 0, 4, true)) {
                break;
            }
            scratch.setPosition(0);
            // "OggS" capture pattern
            if (scratch.readUnsignedInt() == 1332176723) {
                input.resetPeekPosition();
                return true;
            }
            // On a mismatch, it drops the peeked bytes and advances exactly one byte, so a pattern
            // starting at any offset is still found.
            input.resetPeekPosition();
            input.skip(1);
        }
        // No pattern was found, so it consumes input one byte at a time up to limit, or until skip
        // returns -1 at end of input.
        do {
            if (limit != -1 && input.getPosition() >= limit) {
                break;
            }
        } while (input.skip(1) != -1);
        return false;
    }

}
