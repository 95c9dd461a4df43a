/* Stand-in for the Google consent library, which is not served. With no consent server here the location is unknown, which the library reports as "in the EEA or unknown"; the status the app sets is kept. */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
