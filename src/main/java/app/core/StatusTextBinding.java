/*
 * Data binding for a layout whose ConstraintLayout root holds one MaterialTextView showing the
 * bound item's text. Setting the item marks a dirty bit and requests a rebind. executeBindings
 * later reads and clears the bits under the lock, then pushes the text through
 * ViewBindingAdapters.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("unchecked")
public class StatusTextBinding  extends BaseBinding {

    /**
     * Bit 0x1 means the item changed and bit 0x2 means everything is invalid. The initial -1 sets
     * every bit until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public StatusTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: index 0 is the root layout and index 1 is the status text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private StatusTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialTextView) bindings[1]);
        this.statusText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; any other id returns false and leaves the item
        // untouched.
        if (2 == variableId) {
            setItem((AlarmWithState.ItemData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable AlarmWithState.ItemData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are read and cleared together under the lock, so a setItem arriving after the
        // clear leaves its bit for the next pass. Example: setItem sets 0x1, and 0x1 & 0x3 is
        // nonzero, so the text is applied; a null item applies null text.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemText = null;
        app.core.AlarmWithState.ItemData Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

            if (Item != null) {
                // read item.text
                itemText = Item.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.core.ViewBindingAdapters.setText(this.statusText, itemText);
        }
    }
}
