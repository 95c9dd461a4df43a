/* Stand-in for the Google Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.google.android.gms.ads.mediation;

import android.location.Location;

import java.util.Set;

public interface MediationAdRequest {
    Location getLocation();

    Set<String> getKeywords();
}
