/* Stand-in for the Amazon Publisher Services SDK, which is not served: just the members the app calls. */
package com.amazon.device.ads;

public class DTBAdRequest {
    public void stop() {
    }
}
