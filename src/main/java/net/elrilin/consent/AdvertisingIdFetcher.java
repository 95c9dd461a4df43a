/*
 * Reads the device advertising id on whichever thread runs it and saves it into the consent
 * manager's store, saving null when the lookup fails.
 */
package net.elrilin.consent;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.core.AdvertisingIdStore;

public final class AdvertisingIdFetcher implements Runnable {

    public final BaseConsentManager manager;

    public AdvertisingIdFetcher(BaseConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        AdvertisingIdStore store = manager;
        String advertisingId = null;
        try {
            advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(store.context).getId();
        } catch (Exception ignored) {
            // the id stays null when it cannot be read
        } finally {
            // Placed in finally, so each run writes the store once, with null after any exception.
            store.saveAdvertisingId(advertisingId);
        }
    }
}
