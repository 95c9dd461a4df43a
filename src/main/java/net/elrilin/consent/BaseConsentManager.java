/*
 * Keeps the user's ad consent in shared preferences and passes it on to the ad networks. On each
 * lifecycle start, unless consent was already recorded, it asks the consent library for the user's
 * status and tells the listener whether to show a dialog. It also stores whether the user is in
 * the EEA or unknown, and fetches the advertising id on a new thread if none is saved. setConsent
 * records the choice and marks the check done. Stop parks the listener, so callbacks are dropped
 * until the next start.
 */
package net.elrilin.consent;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.my.target.common.MyTargetPrivacy;

import java.util.Calendar;

import app.core.ConsentConfig;
import app.core.ConsentHandler;
import app.core.ConsentListener;
import app.core.ConsentPreferences;

abstract class BaseConsentManager extends ConsentPreferences implements LifecycleObserver, ConsentHandler {

    public final ConsentConfig config;
    public ConsentInformation consentInfo;
    public ConsentListener listener;
    /**
     * Holds the listener while the owner is stopped, so the next start can restore it.
     */
    private ConsentListener stoppedListener;

    public BaseConsentManager(final LifecycleOwner lifecycleOwner, final Context context, final ConsentConfig config, final ConsentListener listener) {
        super(context);
        this.config = config;
        this.listener = listener;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void addConsentListener() {
        if (listener == null) {
            listener = stoppedListener;
        }
        // Once setConsent has run, consent_checked is true and no update is requested on later
        // starts.
        if (!preferences.getBoolean("consent_checked", false)) {
            consentInfo = ConsentInformation.getInstance(context);
            consentInfo.requestConsentInfoUpdate(new String[]{config.publisherId}, new ConsentInfoUpdateListener() {

                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    // Stop sets consentInfo to null, so a reply that arrives after stop is
                    // ignored.
                    if (consentInfo == null) return;
                    boolean isRequestLocationInEeaOrUnknown = consentInfo.isRequestLocationInEeaOrUnknown();
                    if (listener != null) {
                        listener.showConsentDialog(isRequestLocationInEeaOrUnknown);
                    }
                    //saving user in EEA
                    preferences.edit().putBoolean("uc_user_in_eea",
                            isRequestLocationInEeaOrUnknown).apply();

                    if (TextUtils.isEmpty(preferences
                            .getString("uc_advertising_id", null))) {
                        // Runs on a new thread, and the fetcher writes the id back through
                        // saveAdvertisingId.
                        new Thread(new AdvertisingIdFetcher(BaseConsentManager.this)).start();
                    }
                }

                @Override
                public void onFailedToUpdateConsentInfo(String s) {
                    //do nothing
                }
            });
        }
    }

    @Override
    public void setConsent(boolean consent, boolean force) {
        preferences.edit().putBoolean("uc_consented", consent).apply();
        preferences.edit().putLong("uc_timestamp", Calendar.getInstance().getTimeInMillis()).apply();

        // Recreated here because stop clears it and setConsent can be called before a start.
        if (consentInfo == null) {
            consentInfo = ConsentInformation.getInstance(context);
        }
        //consent status
        if (config.admobEnabled) {
            consentInfo.setConsentStatus(consent ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED);
        }

        //my target
        if (config.myTargetEnabled) {
            MyTargetPrivacy.setUserConsent(consent);
        }
        // Written last, after both networks are updated.
        preferences.edit().putBoolean("consent_checked", true).apply();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void removeNetworkListener() {
        stoppedListener = listener;
        listener = null;
        consentInfo = null;
    }
}
