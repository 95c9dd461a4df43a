/*
 * Finds the sign-in screen's views by id once, in the constructor. On the first binding pass it
 * attaches text watchers that copy each edit into the view model. dirtyFlags is the only shared
 * state: invalidateAll sets it to 1 and requests a rebind, executeBindings reads and clears it
 * under the lock, and hasPendingBindings reports whether it is non-zero. The view model can be set
 * at any time through setViewModel or setVariable, and edits made while it is null are dropped.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.signin.login.LoginViewModel;

/**
 * Binding for the email sign-in screen. The email and password fields write their text into the
 * view model's email and password flows.
 */
public class CommunityLoginFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final MaterialButton signInButton;
    @NonNull
    public final TextView linkForgotPassword;
    @Nullable
    public LoginViewModel viewModel;
    // 0x1: full rebind, which attaches the text watchers
    private long dirtyFlags = -1;

    /**
     * Runs on each text change of emailInput once executeBindings has attached it. It reads the
     * current text as a String and sets it on the view model's email, or does nothing while
     * viewModel is null.
     */
    private final InverseBindingListener emailChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (viewModel != null) {
                viewModel.getEmail().setValue(TextViewBindingAdapter.getTextString(emailInput));
            }
        }
    };

    /**
     * Works like the email listener, for passwordInput and the view model's password.
     */
    private final InverseBindingListener passwordChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (viewModel != null) {
                viewModel.getPassword().setValue(TextViewBindingAdapter.getTextString(passwordInput));
            }
        }
    };

    public CommunityLoginFragmentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Passes 0 observed local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        emailLayout = root.findViewById(R.id.emailLayout);
        emailInput = root.findViewById(R.id.emailInput);
        passwordLayout = root.findViewById(R.id.passwordLayout);
        passwordInput = root.findViewById(R.id.passwordInput);
        progressIndicator = root.findViewById(R.id.progressIndicator);
        signInButton = root.findViewById(R.id.signInButton);
        linkForgotPassword = root.findViewById(R.id.linkForgotPassword);
        // Clears the root's tag before setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings attaches the text watchers.
        invalidateAll();
    }

    @NonNull
    public static CommunityLoginFragmentBinding bind(@NonNull View view) {
        return new CommunityLoginFragmentBinding(null, view);
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // Only stores the reference and requests no rebind. The listeners read viewModel at each
        // change, so a later value takes effect on the next edit.
        this.viewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 8 is the viewModel variable id.
        if (variableId == 8) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        // Any other id returns false, telling the caller this binding has no such variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the same lock as invalidateAll, so a request made
        // during this pass stays pending for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full rebind attaches the watchers; with the flag clear the pass does nothing.
        // setTextWatcher replaces the watcher it set before, so repeated full rebinds do not stack
        // listeners.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, emailChangeListener);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordChangeListener);
        }
    }
}
