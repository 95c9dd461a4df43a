/*
 * Binds the forgot-password layout by looking up its four views in the constructor, then attaches
 * a text watcher to the email field on the first bind. The watcher's listener pushes the field's
 * text into the current view model's email on each change. The binding observes no fields, so
 * after that first bind nothing is rebound unless invalidateAll runs again.
 */
package app.core;

import android.view.View;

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
import net.elrilin.relax.sounds.ui.signin.forgot.ForgotPasswordViewModel;

/**
 * Binding for the forgot-password screen. The email field writes its text into the view model's
 * email flow.
 */
public class ForgotPasswordFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final CircularProgressIndicator progress;
    @NonNull
    public final MaterialButton sendButton;
    /**
     * The listener reads this at each text change, so a view model set after the watcher is
     * attached still receives the text; while it is null, typed text is dropped.
     */
    @Nullable
    public ForgotPasswordViewModel viewModel;
    // 0x1: full rebind, which attaches the text watcher
    private long dirtyFlags = -1;

    private final InverseBindingListener emailChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (viewModel != null) {
                viewModel.getEmail().setValue(TextViewBindingAdapter.getTextString(emailInput));
            }
        }
    };

    public ForgotPasswordFragmentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        emailLayout = root.findViewById(R.id.emailLayout);
        emailInput = root.findViewById(R.id.emailInput);
        progress = root.findViewById(R.id.progress);
        sendButton = root.findViewById(R.id.sendButton);
        root.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag and schedules the bind that attaches the watcher.
        invalidateAll();
    }

    @NonNull
    public static ForgotPasswordFragmentBinding bind(@NonNull View view) {
        return new ForgotPasswordFragmentBinding(null, view);
    }

    public void setViewModel(@Nullable ForgotPasswordViewModel viewModel) {
        // Only stores the reference and sets no dirty flag, because the listener looks up the view
        // model when the text changes.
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
            setViewModel((ForgotPasswordViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a flag set by another thread
            // during binding stays set for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, emailChangeListener);
        }
    }
}
