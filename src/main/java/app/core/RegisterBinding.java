/*
 * The abstract data-binding base for the registration screen. It keeps typed references to the
 * email and password inputs, their layouts, the submit button and the progress indicator, plus a
 * bindable view model. Subclasses supply setViewModel.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.ui.signin.register.RegisterViewModel;

public abstract class RegisterBinding extends ViewDataBinding {
    /**
     * Always 0, assigned once in the static block.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    /**
     * Bindable, so binding expressions can read it. It is assigned through the subclass's
     * setViewModel.
     */
    @Bindable
    public RegisterViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           MaterialButton submitButton, TextInputEditText emailInput,
                           TextInputEditText passwordInput,
                           TextInputLayout emailLayout,
                           TextInputLayout passwordLayout, MaterialTextView txtLogin,
                           MaterialTextView txtTitle,
                           CircularProgressIndicator progressIndicator) {
        // The base class receives the binding component, root and local field count before the
        // view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.progressIndicator = progressIndicator;
    }

    /**
     * Accepts null.
     */
    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
}
