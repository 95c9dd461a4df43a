/*
 * Bridges an ad-state notification to the controller: when the ad is reported disabled, the held
 * ad and the context go to the controller's listener for disabling.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;

public class AdDisabledHandler implements AdStateNotifier.AdStateListener {

    @NonNull
    public final AdController controller;

    @NonNull
    public final AdItem ad;

    public AdDisabledHandler(@NonNull AdController controller, @NonNull AdItem ad) {
        this.controller = controller;
        this.ad = ad;
    }

    @Override
    public void onAdDisabled(@NonNull Context context) {
        controller.listener.disableAdRepository(ad, context);
    }
}
