/*
 * Click handler for an in-app message dismiss action. It first reports a CLICK dismissal to the
 * host's display callbacks when any are set. It then always dismisses the host's message for the
 * stored activity.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

public class InAppDismissListener implements View.OnClickListener {
    public final DisplayController host;
    public final Activity activity;

    public InAppDismissListener(DisplayController host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    public void onClick(View v) {
        FirebaseInAppMessagingDisplayCallbacks callbacks = this.host.callbacks;
        if (callbacks != null) {
            ((InAppDisplayCallbacks) callbacks).onDismissed(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK);
        }
        DisplayController.dismiss(this.host, this.activity);
    }
}
