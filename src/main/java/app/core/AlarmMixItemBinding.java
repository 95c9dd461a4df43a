/*
 * Binds one mix row of the mix picker: the title comes from a MixItem, and the radio button is
 * checked when the view model's selected mix has the row's id. Setters record dirty bits and
 * request a rebind. executeBindings() reads the item and the selectedMix LiveData, registering
 * that LiveData as local field 0, so a new selection marks the binding dirty through
 * onFieldChange(). The lifecycle owner must be set for that LiveData to be observed.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.alarm.mixes.AlarmMixesViewModel;

/**
 * Binding of alarm_mix_item: the mix title, and its radio button checked while it is the chosen
 * mix.
 */
public class AlarmMixItemBinding extends AlarmMixesBinding {
    /**
     * Puts the icon view in slot 3 of the four-slot views array that goes to the superclass
     * constructor.
     */
    private static final android.util.SparseIntArray VIEW_INDEXES = new android.util.SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.icon, 3);
    }

    /**
     * -1 sets every bit, so a new binding counts as pending until its first run.
     */
    private long dirtyFlags = -1;

    public AlarmMixItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings fills four slots, matching the casts below: root 0, radio button 1, title 2
        // and icon 3.
        this(component, root, mapBindings(component, root, 4, null, VIEW_INDEXES));
    }

    private AlarmMixItemBinding(DataBindingComponent component, View root, Object[] views) {
        // The 1 is the number of observed local fields: only selectedMix, at local id 0.
        super(component, root, 1, (ImageView) views[3], (ConstraintLayout) views[0],
                (MaterialRadioButton) views[1], (MaterialTextView) views[2]);
        this.root.setTag(null);
        this.radioButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable AlarmMixesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable AlarmWithState item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        requestRebind();
    }

    @Override
    public void setLifecycle(@Nullable LifecycleOwner owner) {
        this.lifecycleOwner = owner;
        setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so variables can be set only through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is selectedMix, and field id 0 means its whole value changed. Setting bit 1
        // and returning true makes the binding rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Every flag is cleared and every view is rebound, whichever bit was set.
            dirtyFlags = 0;
        }
        AlarmWithState item = this.item;
        LiveData<AlarmWithState.MixItem> selectedMix = viewModel != null ? viewModel.selectedMix : null;
        // Bit 1 of the flags: the chosen mix changed.
        updateLiveDataRegistration(0, selectedMix);
        AlarmWithState.MixItem selected = selectedMix != null ? selectedMix.getValue() : null;
        String title = item instanceof AlarmWithState.MixItem ? ((AlarmWithState.MixItem) item).getLabel() : null;
        ViewBindingAdapters.setText(this.titleText, title);
        // Only ids are compared. For example, a selected mix with id 5 checks the row whose item
        // id is 5, and a missing selection or item leaves the button unchecked.
        CompoundButtonBindingAdapter.setChecked(this.radioButton,
                item != null && selected != null && selected.getId() == item.getId());
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 marks the binding dirty without using the variable bits 1, 2 or 4.
            dirtyFlags = 8;
        }
        requestRebind();
    }
}
