/*
 * Dialog click listener that cancels the held JavaScript prompt result, whichever button was
 * pressed; it ignores both the dialog and the button argument.
 */
package app.core;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class CancelPromptListener implements DialogInterface.OnClickListener {
    public final JsPromptResult promptResult;

    public CancelPromptListener(JsPromptResult jsPromptResult) {
        this.promptResult = jsPromptResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.promptResult.cancel();
    }
}
