/*
 * Click listener that cancels its target dialog. It does nothing once the crash shield has
 * recorded this listener, and any failure goes to the shield instead of propagating.
 */
package app.core;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final CancelableDialog target;

    public CancelClickListener(CancelableDialog cancelableDialog) {
        this.target = cancelableDialog;
    }

    @Override
    public final void onClick(View view) {
        if (CrashShield.isRecorded(this)) {
            return;
        }
        try {
            this.target.cancel();
        } catch (Throwable th) {
            CrashShield.recordCrash(th, this);
        }
    }
}
