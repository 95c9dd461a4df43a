/*
 * Groups static hooks for a LocationListenerCompat covering provider enabled, provider disabled
 * and status changes, each taking the provider name and, for status, a code and an extras bundle.
 */
package app.core;

import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;

public final class LocationListenerHelper {
    public static void notifyProviderEnabled(LocationListenerCompat listener, String provider) {
    }

    public static void notifyProviderDisabled(LocationListenerCompat listener, String provider) {
    }

    public static void notifyStatusChanged(LocationListenerCompat listener, String provider, int status, Bundle extras) {
    }
}
