/* Stand-in for the Google Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The error every load reports: this stand-in has no ad to serve. */
    static final LoadAdError NO_FILL = new LoadAdError(3, "No ad to show.", "com.google.android.gms.ads");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
