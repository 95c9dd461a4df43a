/*
 * Measurement event listener that, for each event whose name is in the registration's name set,
 * sends the registration's listener a bundle with code 2. The bundle carries a single "events"
 * string built from the event name; the origin, params and timestamp are not forwarded.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzgs;

import java.util.Set;

/**
 * Forwards measurement events whose names are registered to the registration's listener.
 */
public final class EventForwarder implements AppMeasurementSdk.OnEventListener {
   public final EventRegistration forwarder;

   @Override
   public final void a(String origin, String name, Bundle params, long timestamp) {
      if (this.forwarder.eventNames.contains(name)) {
         Bundle forwarded = new Bundle();
         Set<String> knownEvents = EventNames.ALL;
         // The incoming origin is overwritten: the name goes through zzgs.a, and the raw name is
         // used when that returns null.
         origin = zzgs.a(name);
         if (origin == null) {
            origin = name;
         }

         forwarded.putString("events", origin);
         this.forwarder.listener.dispatch(2, forwarded);
      }

   }

   public EventForwarder(EventRegistration registration) {
      this.forwarder = registration;
   }
}
