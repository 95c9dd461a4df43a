/*
 * Holds a single shared zzffo instance, created when the class loads.
 */
package app.core;

import com.google.android.gms.internal.ads.zzffo;

public final class FfoInstanceHolder {
  public static final zzffo instance = new zzffo();
}
