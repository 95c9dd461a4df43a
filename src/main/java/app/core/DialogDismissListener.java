/*
 * Routes a button click on a dialog to the update prompt it was built with by calling that
 * prompt's click callback; the dialog and the button index are ignored, so every button behaves
 * the same.
 */
package app.core;

import android.content.DialogInterface;

/**
 * Forwards a dialog button click to the prompt's click callback.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final AppUpdatePrompt prompt;

    public DialogDismissListener(AppUpdatePrompt appUpdatePrompt) {
        this.prompt = appUpdatePrompt;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppUpdatePrompt appUpdatePrompt = this.prompt;
        // A null stored prompt fails here with Kotlin's null-parameter exception before the
        // callback is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appUpdatePrompt, "this$0");
        appUpdatePrompt.clickCallback.onButtonClick();
    }
}
