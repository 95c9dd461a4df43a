/* Stand-in for the Yandex Mobile Ads SDK, which is not served: just the members the app calls. It loads no ad. */
package com.yandex.mobile.ads.common;

import android.location.Location;

import java.util.List;
import java.util.Map;

public class AdRequest {

    public static class Builder {
        public Builder setParameters(Map<String, String> parameters) {
            return this;
        }

        public Builder setLocation(Location location) {
            return this;
        }

        public Builder setContextTags(List<String> contextTags) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
