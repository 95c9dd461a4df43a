/*
 * Finds separators for a SplittingIterator over toSplit. separatorStart locates the next character
 * that the matcher from strategy.b accepts, and separatorEnd treats every separator as exactly one
 * character long.
 */
package app.core;

import com.google.android.gms.internal.ads.zzflk;
import com.google.android.gms.internal.ads.zzflx;
import com.google.android.gms.internal.ads.zzfmg;

public final class CharMatcherSplitter extends SplittingIterator {
  public final com.google.android.gms.internal.ads.a0 strategy;

  public CharMatcherSplitter(com.google.android.gms.internal.ads.a0 strategy, zzfmg iterator, CharSequence toSplit) {
    super(iterator, toSplit);
    this.strategy = strategy;
  }

    @Override
  public final int separatorStart(int start) {
    zzflk matcher = (zzflk) this.strategy.b;
    CharSequence toSplit = this.toSplit;
    int length = toSplit.length();
    zzflx.f(start, length, "index");
    // Scans forward from start and returns -1 when no separator remains. Example: for "a,b" with a
    // matcher that accepts only ',', start 0 returns 1 and start 2 returns -1.
    while (start < length) {
      if (matcher.a(toSplit.charAt(start))) {
        return start;
      }
      start++;
    }
    return -1;
  }

    @Override
  public final int separatorEnd(int start) {
    return start + 1;
  }
}
