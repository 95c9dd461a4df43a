/*
 * Data-binding holder for a username management screen. It keeps the screen's views as fields for
 * callers to use. The view model is a bindable field whose setter is left to the subclass. bind
 * builds a UsernameBinding over a view that is already inflated, with no binding component.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.ui.signin.username.ManageUsernameViewModel;

public abstract class ManageUsernameBinding extends ViewDataBinding {

    public static final int NO_FLAGS;

    @Bindable
    public ManageUsernameViewModel viewModel;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final TextInputEditText usernameInput;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextInputLayout usernameLayout;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialTextView titleText;

    static {
        NO_FLAGS = 0;
    }

    /**
     * The argument order must match the subclass that calls this. titleText comes from the second
     * MaterialTextView parameter.
     */
    public ManageUsernameBinding(Object bindingComponent, View view, int localFieldCount, MaterialButton materialButton, TextInputEditText textInputEditText, ShapeableImageView shapeableImageView, TextInputLayout textInputLayout, CircularProgressIndicator circularProgressIndicator, ConstraintLayout constraintLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3) {
        // localFieldCount goes to ViewDataBinding, which uses it to size its tracking of
        // observable fields.
        super(bindingComponent, view, localFieldCount);
        this.saveButton = materialButton;
        this.usernameInput = textInputEditText;
        this.avatarImage = shapeableImageView;
        this.usernameLayout = textInputLayout;
        this.progressIndicator = circularProgressIndicator;
        this.rootLayout = constraintLayout;
        this.titleText = materialTextView2;
    }

    public abstract void setViewModel(@Nullable ManageUsernameViewModel manageUsernameViewModel);

    @NonNull
    public static ManageUsernameBinding bind(@NonNull View view) {
        // The view must be the root of this binding's layout; the binding component is null.
        return new UsernameBinding(null, view);
    }
}
