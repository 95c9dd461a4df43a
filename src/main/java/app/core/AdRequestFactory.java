package app.core;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the request every ad load sends.
 */
public final class AdRequestFactory {
    private AdRequestFactory() {
    }

    public static AdRequest create() {
        return new AdRequest.Builder().build();
    }
}
