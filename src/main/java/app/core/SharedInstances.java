/*
 * Holds one zzfbg instance, created at class initialization and shared through a static field.
 */
package app.core;

import com.google.android.gms.internal.ads.zzfbg;

public final class SharedInstances {
  public static final zzfbg sharedInstance = new zzfbg();
}
