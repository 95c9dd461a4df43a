/*
 * View binding for a layout whose root is a ConstraintLayout. It holds direct references to a
 * button row, three material buttons and a plain cancel button. The caller finds every view and
 * passes it to the constructor, which stores each one in a final field. getRoot returns the root,
 * which is what the ViewBinding contract hands to callers.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ControlsBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final LinearLayout buttonRow;
    @NonNull public final MaterialButton primaryButton;
    @NonNull public final MaterialButton secondaryButton;
    @NonNull public final MaterialButton tertiaryButton;
    @NonNull public final Button cancelButton;

    /**
     * The parameter order differs from the field order. Three parameters share the MaterialButton
     * type, so passing them in the wrong order still compiles and silently swaps which button each
     * field refers to.
     */
    public ControlsBinding(@NonNull ConstraintLayout root,
                           @NonNull MaterialButton primaryButton,
                           @NonNull MaterialButton secondaryButton,
                           @NonNull MaterialButton tertiaryButton,
                           @NonNull Button cancelButton,
                           @NonNull CircularProgressIndicator spinner,
                           @NonNull LinearLayout buttonRow) {
        this.root = root;
        this.buttonRow = buttonRow;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.cancelButton = cancelButton;
    }

    /**
     * Returns the ConstraintLayout root, which is the view a host attaches or sets as its content.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
