/*
 * Keeps objects tied to caught crashes in a weakly held set that isRecorded can query; recordCrash
 * adds to it only while enabled, and reports the throwable only when CrashShieldGate also allows
 * it.
 */
package app.core;

import com.facebook.LoggingBehavior;
import com.facebook.internal.instrument.InstrumentData;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShield {
  public static boolean enabled;
  /**
   * Backed by a WeakHashMap, so an object leaves the set once nothing else references it.
   */
  public static final Set<Object> reportedObjects = Collections.newSetFromMap(new WeakHashMap());

  public static final boolean isRecorded(Object object) {
    return reportedObjects.contains(object);
  }

  public static final void recordCrash(Throwable th, Object dataSource) {
    if (CrashShield.enabled) {
      reportedObjects.add(dataSource);
      Set<LoggingBehavior> set = FacebookSettings.loggingBehaviors;
      // Reporting and the InstrumentData record happen only under this second check; the object
      // was already recorded above.
      if (CrashShieldGate.isEnabled()) {
        ErrorReporter.report(th);
        InstrumentData.Type type = InstrumentData.Type.CrashShield;
        new InstrumentData(th, type, null).c();
      }
    }
  }
}
