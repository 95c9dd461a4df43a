/*
 * Binds the register screen by finding its views by id and handing them to RegisterBinding, whose
 * emailInput, passwordInput and viewModel fields this class uses. invalidateAll sets bit 1 and
 * requests a rebind. executeBindings takes and clears that bit under the lock and attaches the two
 * text watchers. From then on each edit is written to the view model while one is set.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.signin.register.RegisterViewModel;

/**
 * Binding for the register screen. The email and password fields write their text into the
 * view model's email and password flows.
 */
public class CommunityRegisterFragmentBinding extends RegisterBinding {
    // 0x1: full rebind, which attaches the text watchers
    private long dirtyFlags = -1;

    /**
     * Attached to emailInput by executeBindings. It copies the current text as a String into the
     * view model's email, and drops the edit while viewModel is null.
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
     * Works the same way for passwordInput and the view model's password.
     */
    private final InverseBindingListener passwordChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (viewModel != null) {
                viewModel.getPassword().setValue(TextViewBindingAdapter.getTextString(passwordInput));
            }
        }
    };

    public CommunityRegisterFragmentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Passes 0 observed fields, then the views in the order of RegisterBinding's constructor.
        // A view absent from the layout arrives as null from findViewById.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.submitButton),
                root.findViewById(R.id.emailInput),
                root.findViewById(R.id.passwordInput),
                root.findViewById(R.id.emailLayout),
                root.findViewById(R.id.passwordLayout),
                root.findViewById(R.id.txtLogin),
                root.findViewById(R.id.txtTitle),
                root.findViewById(R.id.progressIndicator));
        root.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag so the first pass attaches the watchers.
        invalidateAll();
    }

    @NonNull
    public static CommunityRegisterFragmentBinding bind(@NonNull View view) {
        return new CommunityRegisterFragmentBinding(null, view);
    }

    @Override
    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        // Only stores the reference in the field inherited from RegisterBinding. No rebind is
        // requested, since the listeners read it at each change.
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
            setViewModel((RegisterViewModel) variable);
            return true;
        }
        // Any other id returns false, meaning this binding has no such variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clears the flags under the lock, so an invalidateAll during this pass stays pending
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Without the full-rebind bit the pass does nothing; setTextWatcher replaces its earlier
        // watcher rather than adding another.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, emailChangeListener);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordChangeListener);
        }
    }
}
