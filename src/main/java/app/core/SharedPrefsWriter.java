/*
 * A zzerx callback that stores the bundle given at construction under the "shared_pref" key of the
 * object passed to a; an argument that is not a Bundle throws ClassCastException.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzerx;

public final class SharedPrefsWriter implements zzerx {
  public final Bundle bundle;
  public SharedPrefsWriter(Bundle bundle) {
    this.bundle = bundle;
  }
  @Override public final void a(Object rtaObj) { ((Bundle)rtaObj).putBundle("shared_pref", this.bundle); }
}
