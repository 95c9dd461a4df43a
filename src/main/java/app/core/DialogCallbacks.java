package app.core;

import android.content.Context;
import android.view.Window;

import androidx.annotation.Px;

import com.afollestad.materialdialogs.a;
import com.afollestad.materialdialogs.internal.main.DialogLayout;

/**
 * Hooks a dialog calls while laying out, showing and dismissing; the width is in pixels.
 */
public interface DialogCallbacks {

    void setupLayout(
            Context context,
            Window window,
            DialogLayout layout,
            @Px Integer width);

    void onPreShow(a dialog);

    void onShow(a dialog);

    boolean onDismiss();
}
