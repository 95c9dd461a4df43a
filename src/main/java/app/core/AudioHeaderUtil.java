package app.core;

import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;

/** Utility methods for writing and parsing audio frame headers. */
public final class AudioHeaderUtil {

    /**
     * Holds sample rate, frame size and sample count of a parsed header.
     */
    public static final class HeaderInfo {
        // The sample rate for the stream.
        public final int sampleRate;
        // The frame size for the stream, including the header.
        public final int frameSize;
        // The number of samples in the frame.
        public final int sampleCount;

        private HeaderInfo(int bitstreamVersion, int channelCount, int sampleRate, int frameSize, int sampleCount) {
            this.sampleRate = sampleRate;
            this.frameSize = frameSize;
            this.sampleCount = sampleCount;
        }
    }

    /**
     * Sample counts per frame, indexed by the frame rate index of the header.
     */
    public static final int[] sampleCounts = new int[]{
            2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048
    };

    /**
     * Populates {@code frame} with a seven-byte sync header carrying {@code size}.
     */
    public static void writeHeader(int size, ParsableByteArray frame) {
        frame.reset(7);
        frame.getData()[0] = (byte) 0xAC;
        frame.getData()[1] = (byte) 0x40;
        // A 16-bit size of 0xFFFF is the escape that parseHeader reads as "a 24-bit size follows",
        // so the real size goes in bytes 4 to 6.
        frame.getData()[2] = (byte) 0xFF;
        frame.getData()[3] = (byte) 0xFF;
        // Bytes 4 to 6 hold size as a 24-bit big-endian value, and higher bits are dropped. For
        // example, 0x012345 is written as 0x01, 0x23, 0x45.
        frame.getData()[4] = (byte) ((size >> 16) & 0xFF);
        frame.getData()[5] = (byte) ((size >> 8) & 0xFF);
        frame.getData()[6] = (byte) (size & 0xFF);
    }

    /**
     * Returns parsed header information read from the given bit array.
     *
     * @param bitArray The bit array from which to read the header.
     * @return the header information, represented by a {@link HeaderInfo} instance.
     */
    public static HeaderInfo parseHeader(ParsableBitArray bitArray) {
        int syncWord = bitArray.readBits(16);
        int frameSize = bitArray.readBits(16);
        int headerSize;
        // A 16-bit size of 0xFFFF means a 24-bit size follows and the header is seven bytes long.
        // Any other value is the size itself, with a four-byte header.
        if (frameSize == 0xFFFF) {
            frameSize = bitArray.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        // The header length is added to the size. For example, writeHeader with size 500 parses
        // back as 507, and 509 under the 0xAC41 sync word.
        frameSize += headerSize;
        // The 0xAC41 sync word adds two more bytes to the frame.
        if (syncWord == 0xAC41) {
            frameSize += 2;
        }

        int bitstreamVersion = bitArray.readBits(2);
        // A version of 3 is followed by 2-bit chunks, each with a continue bit. Chunk 2 with the
        // bit set, then chunk 0 with it clear, gives 3 + (2 + 1) * 4 = 15.
        if (bitstreamVersion == 3) {
            // Variable-length extension of the version field.
            int extension = 0;
            while (true) {
                int value = bitArray.readBits(2) + extension;
                if (!bitArray.readBit()) {
                    bitstreamVersion += value;
                    break;
                }
                value++;
                extension = value << 2;
            }
        }

        int sequenceCounter = bitArray.readBits(10);
        // Because of short-circuit evaluation, the 3-bit field is read only when the flag bit is
        // set. The two bits are skipped only when that field is nonzero.
        if (bitArray.readBit() && bitArray.readBits(3) > 0) {
            bitArray.skipBits(2);
        }
        int sampleRate = bitArray.readBit() ? 48000 : 44100;
        int frameRateIndex = bitArray.readBits(4);

        int sampleCount;
        // At 44100 Hz only index 13 yields a count. Any other index, or an index past the table at
        // 48000 Hz, gives 0.
        if (sampleRate == 44100 && frameRateIndex == 13) {
            sampleCount = sampleCounts[frameRateIndex];
        } else if (sampleRate == 48000 && frameRateIndex < sampleCounts.length) {
            sampleCount = sampleCounts[frameRateIndex];
            // Some counts vary over a five-frame cycle of sequenceCounter. Index 8 gives 800, 801,
            // 801, 801, 801, and index 3 gives 1601, 1602, 1601, 1602, 1602.
            switch (sequenceCounter % 5) {
                case 1:
                case 3:
                    sampleCount = frameRateIndex == 3 || frameRateIndex == 8 ? sampleCount + 1 : sampleCount;
                    break;
                case 2:
                    sampleCount = frameRateIndex == 8 || frameRateIndex == 11 ? sampleCount + 1 : sampleCount;
                    break;
                case 4:
                    sampleCount = frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11
                        ? sampleCount + 1 : sampleCount;
                    break;
                default:
                    break;
            }
        } else {
            sampleCount = 0;
        }

        return new HeaderInfo(bitstreamVersion, 2, sampleRate, frameSize, sampleCount);
    }
}
