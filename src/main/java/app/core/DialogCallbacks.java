/*
 * Hooks a dialog implementation supplies: layout setup for a window with an optional pixel width,
 * calls around showing a MaterialDialog, and a boolean dismiss hook.
 */
package app.core;

import android.content.Context;
import android.view.Window;

import androidx.annotation.Px;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.main.DialogLayout;

public interface DialogCallbacks {

    void setupLayout(
            Context context,
            Window window,
            DialogLayout layout,
            @Px Integer width);

    void onPreShow(MaterialDialog dialog);

    void onShow(MaterialDialog dialog);

    boolean onDismiss();
}
