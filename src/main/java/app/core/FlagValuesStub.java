/*
 * Every method throws a NullPointerException when called, because throwing null raises one, so
 * none returns a value.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzlc;

public final class FlagValuesStub implements SettingsProvider {
    @Override
    public final zzlc getSettings() {
        throw null;
    }

    @Override
    public final boolean isEnabled() {
        throw null;
    }

    @Override
    public final int getVersion() {
        throw null;
    }
}
