/*
 * Long-valued subclass of zzcz that only passes its source, name and default value to the
 * superclass constructor.
 */
package app.core;

import com.google.android.gms.internal.auth.zzcx;
import com.google.android.gms.internal.auth.zzcz;

public final class LongFlag extends zzcz<Long> {
   public LongFlag(zzcx source, String name, Long defaultValue) {
      super(source, name, defaultValue);
   }
}
