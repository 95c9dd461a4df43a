package app.core;

/**
 * Told when a banner ad has loaded.
 */
public interface AdEventListener {
    void onAdLoaded(Object ad);
}
