/*
 * A zzery whose zza copies the string set into a list, wraps the list in an AdTypesBundleWriter
 * and returns that through zzfsd.a.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzerx;
import com.google.android.gms.internal.ads.zzery;
import com.google.android.gms.internal.ads.zzfsd;
import com.google.android.gms.internal.ads.zzfsm;

import java.util.ArrayList;
import java.util.Set;

public final class StringSetProvider implements zzery<zzerx<Bundle>> {
  public final Set<String> papers;

  public StringSetProvider(Set<String> papers) {
    this.papers = papers;
  }

  @Override
  public final zzfsm<zzerx<Bundle>> zza() {
    // A new list is built on each call, in the set's iteration order, so later changes to the set
    // do not reach lists handed out earlier.
    ArrayList arrayList = new ArrayList();
    for (String str : this.papers) {
      arrayList.add(str);
    }
    return zzfsd.a(new AdTypesBundleWriter(arrayList));
  }
}
