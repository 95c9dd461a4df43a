/*
 * Handles a click on ad choices. It reads the ad's k item and that item's ad choices, and stops if
 * either is null or if n exists and its s() returns true. Otherwise it acts using the context of
 * ad.dq().
 */
package app.core;

import android.content.Context;
import android.view.View;

public class AdChoicesClickListener implements View.OnClickListener {

    public final com.my.target.ef ad;

    public AdChoicesClickListener(com.my.target.ef ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        com.my.target.by adItem = ad.k;
        if (adItem == null) {
            return;
        }
        com.my.target.bo adChoices = adItem.getAdChoices();
        if (adChoices == null) {
            return;
        }

        com.my.target.ah smartMediaViewListener = ad.n;
        boolean needAdItemChild =
                (smartMediaViewListener != null) && smartMediaViewListener.s();
        if (needAdItemChild) {
            return;
        }

        Context context = ad.dq().getContext();

        // A null n sends the ad choices' bg() value and the context to if_.g; a non-null n gets
        // the context through a.
        boolean isViewMode = (smartMediaViewListener == null);
        if (isViewMode) {
            com.my.target.if_.g(adChoices.bg(), context);
        } else {
            smartMediaViewListener.a(context);
        }
    }
}
