/*
 * Maps between playback time and byte position using an optional seek table with one entry per
 * whole percent (0–99) of the duration, each a byte offset on a 0–256 scale of dataSize. Without a
 * table every seek goes to dataStartPosition plus minDataOffset and every position maps to time
 * zero. With a table, both directions interpolate linearly between neighbouring entries, and 256
 * is used as the entry after index 99.
 */
package app.core;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzakt;
import com.google.android.gms.internal.ads.zzamq;
import com.google.android.gms.internal.ads.zzor;
import com.google.android.gms.internal.ads.zzou;

public final class ProgressiveSeekMap implements SeekMap {

  public final long durationUs;
  public final long dataStartPosition;
  public final long dataSize;
  @Nullable public final long[] seekTable;

  public final int minDataOffset;
  public final long endPosition;

  public ProgressiveSeekMap(long dataStartPosition, int minDataOffset, long durationUs,
      long dataSize, @Nullable long[] seekTable) {
    this.dataStartPosition = dataStartPosition;
    this.minDataOffset = minDataOffset;
    this.durationUs = durationUs;
    this.seekTable = seekTable;
    this.dataSize = dataSize;
    // An unknown size of -1 gives an unknown end position of -1 rather than dataStartPosition - 1.
    endPosition = dataSize != -1 ? (dataStartPosition + dataSize) : -1;
  }

  @Override
  public final long zzc() {
    return endPosition;
  }

  @Override
  public final boolean zze() {
    return seekTable != null;
  }

  @Override
  public final long zzg() {
    return durationUs;
  }

  @Override
  public final zzor getSeekPoints(long timeUs) {
    // With no seek table the only seek point is time 0 at the first data byte after minDataOffset.
    if (!zze()) {
      zzou seekPoint = new zzou(0, dataStartPosition + minDataOffset);
      return new zzor(seekPoint, seekPoint);
    }

    long clampedTimeUs = zzamq.w(timeUs, 0, durationUs);
    // Example: with durationUs 10,000,000 and a time of 4,250,000, percentage is 42.5.
    double percentage = (clampedTimeUs * 100d) / durationUs;
    double offsetPercentage = 0;
    if (percentage <= 0.0) {
      // Percentage is too small, or exactly 0.
      offsetPercentage = 0;
    } else if (percentage >= 100.0) {
      // Percentage is too high, or exactly 100.
      offsetPercentage = 256;
    } else {
      int integerPart = (int) percentage;
      zzakt.e(seekTable);
      double fractionPart = percentage - integerPart;
      // Interpolates inside the percent bucket: with seekTable[42] = 100 and seekTable[43] = 110,
      // 42.5% gives 100 + 0.5 * 10 = 105 on the 256 scale.
      offsetPercentage =
          seekTable[integerPart]
              + (fractionPart
                  * ((integerPart == 99 ? 256 : seekTable[integerPart + 1])
                      - seekTable[integerPart]));
    }

    // The 256-scale offset becomes a byte count relative to dataStartPosition: 105/256 of
    // 1,000,000 bytes rounds to 410,156, which is then passed to zzamq.w with minDataOffset and
    // dataSize - 1.
    long timeUsAtFilePosition =
        zzamq.w(Math.round((offsetPercentage / 256) * dataSize), minDataOffset, dataSize - 1);
    zzou seekPoint = new zzou(clampedTimeUs, dataStartPosition + timeUsAtFilePosition);
    return new zzor(seekPoint, seekPoint);
  }

  @Override
  public final long getTimeUsAtPosition(long position) {
    position -= dataStartPosition;
    if (!zze() || position <= minDataOffset) {
        return 0L;
    }

    zzakt.e(seekTable);
    long[] seekTable = this.seekTable;
    // Puts the byte position on the table's 0–256 scale so it can be compared with the entries.
    double scaledPosition = (position * 256d) / dataSize;
    int prevIndex = zzamq.b(seekTable, (long) scaledPosition, true, true);

    // Entries are one percent of the duration apart, so index i starts at durationUs * i / 100.
    long prevTimeUs = durationUs * prevIndex / 100;
    long prevScaledPosition = seekTable[prevIndex];
    long nextTimeUs = durationUs * (prevIndex + 1) / 100;
    long nextScaledPosition = prevIndex == 99 ? 256 : seekTable[prevIndex + 1];
    // Equal neighbouring entries would divide by zero, so the factor is 0 and the earlier time is
    // returned; otherwise, for example, scaled 105 between 100 and 110 at index 42 of a 10 s
    // stream gives 4,200,000 + 0.5 * 100,000 = 4,250,000.
    double interpolatedFactor =
        prevScaledPosition == nextScaledPosition
            ? 0.0 :
                ((scaledPosition - prevScaledPosition)
                / (nextScaledPosition - prevScaledPosition));
    long timeUsAtPosition =
        prevTimeUs + Math.round(interpolatedFactor * (nextTimeUs - prevTimeUs));
    return timeUsAtPosition;
  }
}
