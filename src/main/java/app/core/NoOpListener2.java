/*
 * Shared zzdkn instance whose g method ignores all three arguments and does nothing.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdkn;

public final class NoOpListener2 implements zzdkn {
   public static final zzdkn INSTANCE = new NoOpListener2();

   @Override
   public final void g(boolean flag, Context context, zzdbp target) {
   }
}
