/*
 * Parses a projection box into ProjectionData entries and returns null on any unsupported or
 * malformed input instead of throwing. The first byte must be zero, then 7 bytes are skipped and
 * an int selects either a deflated payload, inflated into a new buffer, or the bytes in place. The
 * parser then walks atoms by their sizes. Each mesh atom yields a float table, a list of 5-float
 * records whose indices into that table are zigzag deltas in a bit stream, and sub-entries that
 * pick records by further zigzag deltas.
 */
package app.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.zip.Inflater;

public final class AudioMetadataParser {
  @Nullable
  public static ArrayList<ProjectionData.Entry> parseEntries(ParsableByteArray byteArray) {
    ParsableByteArray inflatedChunk;
    boolean isInflated;
    if (byteArray.readUnsignedByte() != 0) {
      return null;
    }
    byteArray.skipBytes(7);
    int chunkType = byteArray.readInt();
    // "dfl8": deflate-compressed payload
    if (chunkType == 1684433976) {
      inflatedChunk = new ParsableByteArray();
      // Inflater(true) expects raw deflate data with no zlib header. end() runs in finally so the
      // inflater's native memory is released even if inflation throws.
      Inflater inflater = new Inflater(true);
      try {
        isInflated = com.google.android.exoplayer2.util.d.D(byteArray, inflatedChunk, inflater);
      } finally {
        inflater.end();
      }
      if (!isInflated) {
        return null;
      }
    } else if (chunkType != 1918990112) { // "raw "
      return null;
    } else {
      inflatedChunk = byteArray;
    }
    ArrayList<ProjectionData.Entry> parsedEntries = new ArrayList<>();
    // Despite its name, limit tracks the start of the current atom, while limit2 is the end of
    // readable data.
    int limit = inflatedChunk.position;
    int limit2 = inflatedChunk.limit;
    while (limit < limit2) {
      // Atom sizes are relative to the atom start, so start 100 with size 40 gives the next atom
      // at 140. A size of zero or less, or one that runs past the data end, is rejected so the
      // loop always moves forward.
      int nextAtomOffset = inflatedChunk.readInt() + limit;
      if (nextAtomOffset <= limit || nextAtomOffset > limit2) {
        return null;
      }
      // atoms other than "mesh" are skipped
      if (inflatedChunk.readInt() != 1835365224) {
        inflatedChunk.setPosition(nextAtomOffset);
        limit = nextAtomOffset;
        continue;
      }
      int entryIndicator = inflatedChunk.readInt();
      // Caps the value count at 10000 so that a corrupt count cannot force a huge allocation.
      if (entryIndicator < 0 || entryIndicator > 10000) {
        return null;
      }
      float[] values = new float[entryIndicator];
      for (int valueIndex = 0; valueIndex < entryIndicator; valueIndex++) {
        values[valueIndex] = Float.intBitsToFloat(inflatedChunk.readInt());
      }
      int numSubEntries = inflatedChunk.readInt();
      if (numSubEntries < 0 || numSubEntries > 32000) {
        return null;
      }
      double logOfTwo = Math.log(2.0);
      // Each index takes ceil(log2(2 * count)) bits, which leaves room for a signed delta; for
      // example, 6 values give ceil(log2 12) = 4 bits.
      int indicesBits = (int) Math.ceil(Math.log(entryIndicator * 2.0) / logOfTwo);
      // The bit reader shares the buffer's array and starts at the current byte position times 8,
      // so it continues just after the ints already read.
      BitArray bitArray = new BitArray(inflatedChunk.data, 1, null);
      bitArray.setPosition(inflatedChunk.position * 8);
      float[] floatFrames = new float[numSubEntries * 5];
      // Holds the last index decoded for each of the 5 slots, because each slot is delta-coded on
      // its own across records.
      int[] frameBufferIndices = new int[5];
      int frameIndex = 0;
      for (int i = 0; i < numSubEntries; i++) {
        for (int j = 0; j < 5; j++) {
          int currentFrame = frameBufferIndices[j];
          int valueIndex2 = bitArray.readBits(indicesBits);
          // zigzag-encoded delta to the previous index
          int index2 = currentFrame + ((-(valueIndex2 & 1)) ^ (valueIndex2 >> 1));
          if (index2 >= entryIndicator || index2 < 0) {
            return null;
          }
          floatFrames[frameIndex] = values[index2];
          frameBufferIndices[j] = index2;
          frameIndex++;
        }
      }
      // Rounds the bit position up to a byte boundary, so bit 83 becomes (83 + 7) & ~7 = 88.
      bitArray.setPosition((bitArray.getPosition() + 7) & ~7);
      int numSubEntries2 = bitArray.readBits(32);
      // every sub-entry header takes 48 bits, so the count cannot exceed what the data holds
      if (numSubEntries2 < 0 || numSubEntries2 > (limit2 * 8L - bitArray.getPosition()) / 48) {
        return null;
      }
      ProjectionData.Subentry[] subentries = new ProjectionData.Subentry[numSubEntries2];
      for (int i2 = 0; i2 < numSubEntries2; i2++) {
        int boolValue = bitArray.readBits(8);
        int timestamp = bitArray.readBits(8);
        int vectorSize = bitArray.readBits(32);
        if (vectorSize < 0 || vectorSize > 128000) {
          return null;
        }
        // This index width comes from the record count numSubEntries, because these indices point
        // into floatFrames.
        int indicesBits2 = (int) Math.ceil(Math.log(numSubEntries * 2.0) / logOfTwo);
        float[] subEntryData = new float[vectorSize * 3];
        float[] subEntryMetadata = new float[vectorSize * 2];
        // Running record index that starts at 0; each zigzag delta moves it, and it must stay
        // within 0 to numSubEntries - 1.
        int addend = 0;
        for (int subEntryIndex = 0; subEntryIndex < vectorSize; subEntryIndex++) {
          int index3 = bitArray.readBits(indicesBits2);
          addend += (-(index3 & 1)) ^ (index3 >> 1);
          if (addend < 0 || addend >= numSubEntries) {
            return null;
          }
          // Each chosen 5-float record is split: its first three floats go to subEntryData and its
          // last two to subEntryMetadata.
          int dataOffset = subEntryIndex * 3;
          int frameOffset = addend * 5;
          subEntryData[dataOffset] = floatFrames[frameOffset];
          subEntryData[dataOffset + 1] = floatFrames[frameOffset + 1];
          subEntryData[dataOffset + 2] = floatFrames[frameOffset + 2];
          int metadataOffset = subEntryIndex * 2;
          subEntryMetadata[metadataOffset] = floatFrames[frameOffset + 3];
          subEntryMetadata[metadataOffset + 1] = floatFrames[frameOffset + 4];
        }
        subentries[i2] = new ProjectionData.Subentry(boolValue, subEntryData, subEntryMetadata, timestamp);
      }
      ProjectionData.Entry parsedEntry = new ProjectionData.Entry(subentries);
      parsedEntries.add(parsedEntry);
      // Seeking to the atom end drops any unread bits, which keeps the walk aligned on atom
      // boundaries.
      inflatedChunk.setPosition(nextAtomOffset);
      limit = nextAtomOffset;
    }
    return parsedEntries;
  }
}
