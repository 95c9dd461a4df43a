/*
 * Combines an ordered collection of child entries into one table. For each child it records the
 * running totals of the values a() and g() of the children before it, together with the child's
 * key. Lookups by position read these prefix arrays, and r maps a key back to its position.
 */
package app.core;

import com.google.android.gms.internal.ads.zzadm;
import com.google.android.gms.internal.ads.zzaiq;
import com.google.android.gms.internal.ads.zzamq;
import com.google.android.gms.internal.ads.zzix;

import java.util.Collection;
import java.util.HashMap;

/**
 * Joins several child entries, keeping running offsets of their index and size counts.
 */
public final class ChildOffsetTable extends zzadm {
  public final Object[] keys;
  public final int sizeOffsets[];
  public final int indexOffsets[];
  public final zzaiq[] children;
  public final int totalSizeCount;
  public final int totalIndexCount;
  public final HashMap<Object, Integer> keyToIndex;

  public ChildOffsetTable(Collection children, zzix config, byte[] unused) {
    super(config);
    int size = children.size();
    this.sizeOffsets = new int[size];
    this.indexOffsets = new int[size];
    this.children = new zzaiq[size];
    this.keys = new Object[size];
    this.keyToIndex = new HashMap<>();

    int currentIndex = 0;
    int currentSizeOffset = 0;
    int currentIndexOffset = 0;

    for (ChildEntry child : (Collection<ChildEntry>) children) {
      this.children[currentIndex] = child.zzc();
      // Offsets are stored before this child's own values are added, so the first child starts at
      // 0: with a() values 2 and 3 and g() values 1 and 4, indexOffsets becomes [0, 2],
      // sizeOffsets [0, 1], and both totals are 5.
      this.indexOffsets[currentIndex] = currentIndexOffset;
      this.sizeOffsets[currentIndex] = currentSizeOffset;

      currentIndexOffset += this.children[currentIndex].a();
      currentSizeOffset += this.children[currentIndex].g();

      this.keys[currentIndex] = child.zzb();
      // A duplicate key overwrites the earlier entry, so r returns the last position holding it.
      this.keyToIndex.put(this.keys[currentIndex], currentIndex);
      currentIndex++;
    }

    this.totalIndexCount = currentIndexOffset;
    this.totalSizeCount = currentSizeOffset;
  }

  @Override
  public final int a() {
    return this.totalIndexCount;
  }

  @Override
  public final int g() {
    return this.totalSizeCount;
  }

  @Override
  public final int t(int i) {
    return this.sizeOffsets[i];
  }

  @Override
  public final int u(int i) {
    return this.indexOffsets[i];
  }

  @Override
  public final int p(int i) {
    return zzamq.a(this.sizeOffsets, i + 1, false);
  }

  @Override
  public final int q(int i) {
    return zzamq.a(this.indexOffsets, i + 1, false);
  }

  @Override
  public final Object v(int i) {
    return this.keys[i];
  }

  @Override
  public final int r(Object key) {
    Integer index = this.keyToIndex.get(key);
    // Unknown keys give -1.
    return index == null ? -1 : index;
  }

  @Override
  public final zzaiq s(int i) {
    return this.children[i];
  }
}
