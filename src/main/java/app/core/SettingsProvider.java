/*
 * Exposes an enabled flag, a version number and a zzlc settings object.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzlc;

public interface SettingsProvider {
    boolean isEnabled();

    int getVersion();

    zzlc getSettings();
}
