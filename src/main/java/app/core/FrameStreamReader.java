/*
 * Reads a packet-based stream in two phases. readHeader turns the first packet into a StreamSetup
 * and a track format. A later packet whose low seven bits of byte 0 equal 3 adds modes and builds
 * a VorbisSeekMap. A packet starting with 0xFF ends the header phase and hands that seek map to
 * the track. readTimestamp reads a block size from frame packets only. The setup and seeker fields
 * carry state between these calls, and reset(true) clears both so the next packet is treated as
 * the first header again.
 */
package app.core;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class FrameStreamReader extends ContainerExtractor {

  @Nullable
  public VorbisSeekMap seeker;

  @Nullable
  public StreamSetup setup;

  public static final class VorbisSeekMap implements ContainerSeeker {

    /**
     * Set by handleSetupHeaderOrError when the first 0xFF packet arrives; createSeekResult
     * requires it to no longer be -1.
     */
    public long granulePosition;

    public StreamSetup.Modes modes;

    /**
     * A one-shot target chosen by setTargetTime and consumed by the next getSeekPosition; -1 means
     * nothing is queued.
     */
    public long pendingGranule;

    public StreamSetup setup;

    public VorbisSeekMap(StreamSetup setup, StreamSetup.Modes modes) {
      super();
      this.setup = setup;
      this.modes = modes;
      this.granulePosition = -1;
      this.pendingGranule = -1;
    }

    @Override
    public SeekResult createSeekResult() {
      com.google.android.exoplayer2.util.a.e(granulePosition != -1);
      return new VorbisSeekResult(setup, granulePosition);
    }

    @Override
    public long getSeekPosition(StreamInput input) {
      long queuedGranule = pendingGranule;
      if (queuedGranule >= 0) {
        pendingGranule = -1;
        // Encodes the granule as a value below -1 so it can't be mistaken for the -1 "nothing
        // queued" result. Granule 0 gives -2 and granule 100 gives -102, and the caller gets the
        // granule back as -result - 2. Clearing the field first makes each target be reported
        // once.
        return -(queuedGranule + 2);
      }
      return -1;
    }

    @Override
    public void setTargetTime(long time) {
      long[] candidateGranules = modes.positions;
      int index = com.google.android.exoplayer2.util.d.f(candidateGranules, time, true, true);
      long granule = candidateGranules[index];
      pendingGranule = granule;
    }
  }

  @Override
  public long readTimestamp(ParsableBytes data) {
    byte[] data2 = data.data;
    // Only packets starting with 0xFF are frames.
    if (data2[0] != -1) {
      return -1;
    }
    // The high nibble of byte 2 is the mode; a byte of 0x6C gives 6.
    int mode =
        ((data2[2]) & 0xFF) >> 4;

    int modeNumber = mode;

    // Modes 6 and 7 need four bytes skipped and a frame number read before the block size can be
    // read.
    if (modeNumber == 6 || modeNumber == 7) {
      data.skip(4);
      data.readFrameNumber();
    }

    int blockSize = FrameHeaderReader.readBlockSize(data, modeNumber);
    // Rewinds the packet so later readers start at byte 0, whatever readTimestamp consumed.
    data.setPosition(0);
    return blockSize;
  }

  @Override
  @EnsuresNonNullIf(expression = "#3.format", result = false)
  public boolean readHeader(ParsableBytes data, long position, ContainerExtractor.TrackHolder current) {
    byte[] data2 = data.data;
    StreamSetup setup = this.setup;
    if (setup != null) {
      return handleSetupHeaderOrError(setup, data, position, current);
    }
    setup = new StreamSetup(data2, 17);
    this.setup = setup;
    // Bytes 9 up to the packet's limit are copied and handed to parseIdHeader.
    byte[] metadata = Arrays.copyOfRange(data2, 9, data.limit);
    current.format = setup.parseIdHeader(metadata, null);
    // True keeps header reading going; only a false return comes with the annotation's promise
    // that current.format is set.
    return true;
  }

  @Override
  public void reset(boolean resetSeekMap) {
    super.reset(resetSeekMap);
    // With false, the parsed setup and seek map survive, so header packets need not be read again.
    if (resetSeekMap) {
      this.setup = null;
      this.seeker = null;
    }
  }

  private boolean handleSetupHeaderOrError(
      StreamSetup setup, ParsableBytes packet, long granule, TrackHolder current) {
    byte version = packet.data[0];
    // Masking with 127 ignores the top bit, so both 0x03 and 0x83 count as the modes packet.
    if ((version & 127) == 3) {
      StreamSetup.Modes modes = VorbisHeaderReader.readModes(packet);
      setup = setup.withModes(modes);
      this.setup = setup;
      this.seeker = new VorbisSeekMap(setup, modes);
      return true;
    } else if ((version & 255) == 255) {
      VorbisSeekMap seeker = this.seeker;
      if (seeker != null) {
        seeker.granulePosition = granule;
        current.output = seeker;
      }
      // Enforces the non-null format promised for a false return; it throws if no identification
      // header set it.
      Objects.requireNonNull(current.format);
      return false;
    } else {
      return true;
    }
  }
}
