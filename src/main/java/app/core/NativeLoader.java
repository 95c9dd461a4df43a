package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Loads native ads and gives the view of the ad for a list position (null when none is loaded).
 */
public interface NativeLoader {
    void requestAd(int num);

    View createAdView(ViewGroup container, int position);

    default void load(int num) {
        requestAd(num);
    }
}
