/* Stand-in for the Google consent library, which is not served. With no consent server here the location is unknown, which the library reports as "in the EEA or unknown"; the status the app sets is kept. */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final String PREFERENCES = "consent_stand_in";
    private static final String KEY_STATUS = "status";

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        ConsentStatus status = getConsentStatus();
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString(KEY_STATUS, status.name()).apply();
    }
}
