package app.core;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzerx;

/**
 * Marks an ad request bundle as an SDK prefetch.
 */
public final class SdkPrefetchBundler implements zzerx {
  /**
   * Holds no state, so this single shared instance serves every caller.
   */
  public static final zzerx INSTANCE = new SdkPrefetchBundler();

  /**
   * Sets the sdk_prefetch flag on the given bundle.
   */
  @Override
  public final void a(Object obj) {
    ((Bundle) obj).putBoolean("sdk_prefetch", true);
  }
}
