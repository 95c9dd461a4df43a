/*
 * Forwards full-screen content callbacks to a mediation interstitial listener, passing the stored
 * adapter as the source of each callback. Dismissal becomes onAdClosed and showing becomes
 * onAdOpened. Callbacks that are not overridden keep the behaviour of FullScreenContentCallback.
 */
package app.core;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class InterstitialCallbackAdapter extends FullScreenContentCallback {
    @VisibleForTesting
    public final AbstractAdViewAdapter adapter;
    @VisibleForTesting
    public final MediationInterstitialListener listener;

    public InterstitialCallbackAdapter(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationInterstitialListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.listener.onAdClosed(this.adapter);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.listener.onAdOpened(this.adapter);
    }
}
