package app.core;

/**
 * An interstitial ad that shows itself when it has one loaded.
 */
public interface InterstitialAdController {
    void show();
}
