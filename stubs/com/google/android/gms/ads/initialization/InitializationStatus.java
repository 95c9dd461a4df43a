/* Stand-in for the Google Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
