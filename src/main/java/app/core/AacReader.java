/*
 * Reassembles LATM AAC frames from a byte stream and forwards each frame's payload as one sample.
 * consume runs a four-state machine: it finds the two sync bytes, reads a 13-bit frame length,
 * then collects that many bytes into sampleBuffer, possibly across several calls. A complete frame
 * goes to parseAudioMuxElement, which reads a stream mux config when one is present, publishes a
 * format when it changes, then writes the byte-aligned payload and a timestamp to the track
 * output. createTracks must run before consume, and timestamps are only written once seek has
 * supplied a start time.
 */
package app.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

import java.util.Collections;

/**
 * Parses a continuous (LATM) AAC stream and extracts individual samples.
 */
public final class AacReader implements ElementaryStreamReader {

  // Parser states.
  private static final int STATE_FINDING_SYNC = 0;
  private static final int STATE_READING_SYNC = 1;
  private static final int STATE_READING_HEADER = 2;
  private static final int STATE_READING_SAMPLE = 3;

  /**
   * Holds one frame; its array is shared with bitReader, so bytes copied into one are read through
   * the other.
   */
  public final ParsableByteArray sampleBuffer;
  /**
   * Bit-level view over sampleBuffer's array; when that array is replaced, consume re-points this
   * reader by hand.
   */
  public final BitReader bitReader;
  @Nullable public final String trackId;

  @Nullable public String codecs;
  public TrackOutput output;
  public String language;

  public int state;
  /**
   * Second sync byte; its low five bits are the high bits of the frame length.
   */
  public int adtsHeader;
  /**
   * Bytes of the current frame collected so far, kept across consume calls.
   */
  public int bytesRead;
  /**
   * Set once any frame carries its own stream mux config; frames that reuse a config are dropped
   * until then.
   */
  public boolean hasStreamMux;

  public int audioMuxVersion;
  public int subframeCount;
  public long otherDataLength;

  public boolean otherDataPresent;
  public int frameLengthType;

  public int channelCount;
  public int sampleRate;

  public long frameDurationUs;
  @Nullable public com.google.android.exoplayer2.n format;

  public int bufferSize;

  /**
   * Timestamp for the next sample, or the unset marker -9223372036854775807, in which case
   * payloads are written without sample metadata.
   */
  public long nextTimeUs;

  /**
   * Constructs a new reader for AAC elementary streams.
   *
   * @param trackId Track identifier to set on format
   */
  public AacReader(@Nullable String trackId) {
    sampleBuffer = new ParsableByteArray(1024);
    // Wraps the same array as sampleBuffer rather than a copy, so frame bytes read into
    // sampleBuffer.data are what this reader parses.
    bitReader = new BitReader(sampleBuffer.data, 1, null);
    nextTimeUs = -9223372036854775807L;
    this.trackId = trackId;
  }

  @Override
  public void seek(long timeUs, int flags) {
    // The unset marker is ignored, so a seek without a time keeps the current timestamp.
    if (timeUs != -9223372036854775807L) {
      this.nextTimeUs = timeUs;
    }
  }

  @Override
  public void createTracks(ExtractorOutput output, TsPayloadReader.TrackIdGenerator idGenerator) {
    idGenerator.generateNewId();
    // The format id is kept in language and later placed into the built format.
    this.output = output.track(idGenerator.getTrackId(), 1);
    this.language = idGenerator.getFormatId();
  }

  @Override
  public void consume(ParsableByteArray data) throws ParserException {
    com.google.android.exoplayer2.util.a.f(this.output); // Asserts that createTracks has been called.

    // State persists across calls, so a frame split over several packets resumes where the
    // previous call stopped.
    while (data.bytesLeft() > 0) {
      switch (state) {
        case STATE_FINDING_SYNC:
          if (data.readUnsignedByte() == 0x56) {
            state = STATE_READING_SYNC;
          }
          break;
        case STATE_READING_SYNC:
          // The top three bits of the next byte must be set to complete the sync word
          int potentialSecondSyncByte = data.readUnsignedByte();
          // Example: bytes 0x56 0xE1 complete the sync; 0x56 0x56 0xE1 does too, because a
          // repeated 0x56 keeps this state as a new first byte.
          if ((potentialSecondSyncByte & 0xE0) == 0xE0) {
            adtsHeader = potentialSecondSyncByte;
            state = STATE_READING_HEADER;
          } else if (potentialSecondSyncByte != 0x56) {
            // keep looking
            state = STATE_FINDING_SYNC;
          }
          break;
        case STATE_READING_HEADER:
          // Example: second sync byte 0xE1 and next byte 0x20 give (0x01 << 8) | 0x20 = 288 bytes.
          // The mask keeps 13 bits, so a frame is at most 8191 bytes.
          bufferSize = ((adtsHeader & ~0xE0) << 8) | data.readUnsignedByte();
          // The buffer only grows; a larger frame replaces the array, and the bit reader is reset
          // onto it because it still points at the old one.
          if (bufferSize > sampleBuffer.data.length) {
            sampleBuffer.reset(new byte[bufferSize], bufferSize);
            byte[] newData = sampleBuffer.data;
            bitReader.data = newData;
            bitReader.byteOffset = 0;
            bitReader.bitOffset = 0;
            bitReader.byteLimit = newData.length;
          }

          bytesRead = 0;
          state = STATE_READING_SAMPLE;
          break;
        case STATE_READING_SAMPLE:
          // Copies as much as this chunk holds, up to the rest of the frame.
          int bytesToRead = Math.min(data.bytesLeft(), bufferSize - bytesRead);
          data.readBytes(bitReader.data, bytesRead, bytesToRead);
          bytesRead += bytesToRead;
          if (bytesRead == bufferSize) {
            // Parsing starts at bit 0 of the completed frame.
            bitReader.setPosition(0);
            parseAudioMuxElement(bitReader);

            // We've read one frame worth of data.

            state = STATE_FINDING_SYNC;
          }
          break;
        default:
          throw new IllegalStateException();
      }
    }
  }

  @SuppressWarnings("ReferenceEquality")
  private void parseAudioMuxElement(BitReader bitReader) throws ParserException {
    // A clear bit means a new config follows; a set bit reuses the last one.
    boolean useSameStreamMux = bitReader.readBit();
    if (!useSameStreamMux) {
      this.hasStreamMux = true;
      parseStreamMuxConfig(bitReader);
    } else if (!hasStreamMux) {
      // Ignore data until we have StreamMuxConfig
      return;
    }

    if (audioMuxVersion != 0) {
      throw ParserException.createForMalformedContainer(null, null);
    }
    if (subframeCount != 0) {
      // Only one subframe is supported.
      throw ParserException.createForMalformedContainer(null, null);
    }
    if (frameLengthType != 0) {
      // Only fixed payload length is supported.
      throw ParserException.createForMalformedContainer(null, null);
    }

    // read all the payload (PayloadMux)
    int muxSlotLengthBytes = 0;
    int tmp;
    // The length is a run of bytes summed until one is not 0xFF: 0xFF 0xFF 0x10 gives 255 + 255 +
    // 16 = 526 bytes.
    do {
      tmp = bitReader.readBits(8);
      muxSlotLengthBytes += tmp;
    } while (tmp == 0xFF);

    // Align on bytes and copy to the sample buffer
    int firstBitPosition = bitReader.getPosition();
    // When aligned, the payload is passed in place from its byte offset; otherwise its bits are
    // copied, shifted, into the start of the same array.
    if ((firstBitPosition & 0x7) == 0) {
      sampleBuffer.setPosition(firstBitPosition >> 3);
    } else {
      // we need to output byte aligned data, shift with the 'first byte' offset
      bitReader.readBitsInto(
          sampleBuffer.data, 0, muxSlotLengthBytes * 8);
      sampleBuffer.setPosition(0);
    }

    output.sampleData(sampleBuffer, muxSlotLengthBytes);
    if (nextTimeUs != -9223372036854775807L) {
      // Each sample is written with flag value 1 and the slot length as its size; the next
      // timestamp then moves one frame duration ahead.
      output.sampleMetadata(nextTimeUs, 1, muxSlotLengthBytes, 0, null);
      nextTimeUs += frameDurationUs;
    }

    // Skip trailing other data
    if (otherDataPresent) {
      bitReader.skipBits((int) otherDataLength);
    }
  }

  private void parseStreamMuxConfig(BitReader bitReader) throws ParserException {
    // Version 1 adds an audio mux version that must be 0 and an extra LATM value that is read and
    // discarded.
    int streamMuxVersion = bitReader.readBits(1);
    audioMuxVersion = streamMuxVersion == 1 ? bitReader.readBits(1) : 0;
    if (audioMuxVersion != 0) {
      throw ParserException.createForMalformedContainer(null, null);
    }
    if (streamMuxVersion == 1) {
      readLatmValue(bitReader);
    }
    if (!bitReader.readBit()) {
      throw ParserException.createForMalformedContainer(null, null);
    }
    // subframeCount is stored and rejected later by parseAudioMuxElement when nonzero; the two
    // counts below are rejected here.
    subframeCount = bitReader.readBits(6);
    int numLayer = bitReader.readBits(4);
    int numSubFrames = bitReader.readBits(3);

    if (numLayer != 0 || numSubFrames != 0) {
      throw ParserException.createForMalformedContainer(null, null);
    }

    if (streamMuxVersion == 0) {
      // The config is parsed once to learn its bit length, then the reader rewinds and copies
      // those bits into a byte array.
      int startPosition = bitReader.getPosition();
      int readBits = parseAudioSpecificConfig(bitReader);
      bitReader.setPosition(startPosition);
      // Rounds up to whole bytes: 19 bits give (19 + 7) / 8 = 3 bytes.
      byte[] audioSpecificConfig = new byte[(readBits + 7) / 8];
      bitReader.readBitsInto(audioSpecificConfig, 0, readBits);

      // parseAudioSpecificConfig has already updated codecs, sampleRate and channelCount, which
      // feed the builder.
      com.google.android.exoplayer2.n.b formatBuilder =
          new com.google.android.exoplayer2.n.b();
      formatBuilder.a = language;
      formatBuilder.k = "audio/mp4a-latm";
      formatBuilder.h = codecs;
      formatBuilder.x = sampleRate;
      formatBuilder.y = channelCount;
      formatBuilder.m = Collections.singletonList(audioSpecificConfig);
      formatBuilder.c = trackId;
      com.google.android.exoplayer2.n format = formatBuilder.a();
      // A format is published only when it differs from the last one, so a config repeated in
      // every frame causes a single output.format call.
      if (!format.equals(this.format)) {
        this.format = format;
        // 1024000000 is 1024 × 1,000,000; a divisor of 48000 gives 21333 µs per frame, integer
        // division dropping the remainder.
        frameDurationUs = 1024000000L / format.z;
        output.format(format);
      }
    } else {
      // for audioMuxVersion == 1 and audioMuxVersionA == 0
      int ascLen = (int) readLatmValue(bitReader);
      int consumed = parseAudioSpecificConfig(bitReader);
      bitReader.skipBits(ascLen - consumed);
    }

    // Frame length type, followed by its parameters
    frameLengthType = bitReader.readBits(3);
    switch (frameLengthType) {
      case 0:
        bitReader.skipBits(8);
        break;
      case 1:
        bitReader.skipBits(9);
        break;
      case 3:
      case 4:
      case 5:
        bitReader.skipBits(6);
        break;
      case 6:
      case 7:
        bitReader.skipBits(1);
        break;
      default:
        throw new IllegalStateException();
    }

    otherDataPresent = bitReader.readBit();
    otherDataLength = 0;
    if (otherDataPresent) {
      if (streamMuxVersion == 1) {
        otherDataLength = readLatmValue(bitReader);
      } else {
        boolean otherDataLenEsc;
        // Each round appends one byte while its escape bit is set: escape 1 with 0x01, then escape
        // 0 with 0x20, gives (0x01 << 8) + 0x20 = 288.
        do {
          otherDataLenEsc = bitReader.readBit();
          otherDataLength = (otherDataLength << 8) + bitReader.readBits(8);
        } while (otherDataLenEsc);
      }
    }

    if (bitReader.readBit()) {
      // reserved CRC check
      bitReader.skipBits(8);
    }
  }

  public final int parseAudioSpecificConfig(BitReader bitReader) throws ParserException {
    // Bits consumed are measured as the drop in bitsLeft, so callers can rewind or skip exactly;
    // codecs, channelCount and sampleRate are stored as a side effect.
    int startOffset = bitReader.bitsLeft();
    com.google.android.exoplayer2.audio.a.b audioConfig =
        com.google.android.exoplayer2.audio.a.b(bitReader, true);
    codecs = audioConfig.c;
    channelCount = audioConfig.a;
    sampleRate = audioConfig.b;
    return startOffset - bitReader.bitsLeft();
  }

  public static long readLatmValue(BitReader bitReader) {
    // A two-bit count n selects an (n + 1)-byte value: n = 1 reads 16 bits.
    int bytesForValue = bitReader.readBits(2);
    return bitReader.readBits(8 * (bytesForValue + 1));
  }

  /**
   * Packet ends trigger nothing; an unfinished frame is completed by later consume calls.
   */
  @Override
  public void packetFinished() {}

  @Override
  public void reset() {
    // The stored format is kept, so the same config after a reset is not published again, while
    // hasStreamMux is cleared so frames that reuse a config are dropped until a new one arrives.
    state = STATE_FINDING_SYNC;
    nextTimeUs = -9223372036854775807L;
    hasStreamMux = false;
  }
}
