/*
 * Binds the mix background picker layout: the constructor finds the close and confirm buttons and
 * the wallpaper list by id once, and callers reach them through the public fields. The layout has
 * no variables and observes no fields, so the data-binding overrides do nothing or report nothing
 * pending, and a rebind runs an empty pass.
 */
package app.core;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrilin.relax.sounds.R;

/**
 * Binding of mix_background_picker; it has no variables.
 */
public class MixBackgroundPickerBinding extends ViewDataBinding {
    public final Button closeButton;
    public final Button confirmButton;
    public final RecyclerView wallpaperList;

    public MixBackgroundPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no local fields are observed, so onFieldChange is never given anything to
        // track.
        super(bindingComponent, root, 0);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.confirmButton = root.findViewById(R.id.confirmButton);
        this.wallpaperList = root.findViewById(R.id.wallpaperList);
        // Clears any plain tag the root carries, then setRootTag attaches this binding to the root
        // so it can be found from the view.
        root.setTag(null);
        setRootTag(root);
    }

    public static MixBackgroundPickerBinding bind(@NonNull View root) {
        return new MixBackgroundPickerBinding(null, root);
    }

    @Override
    public void invalidateAll() {
        // executeBindings is empty, so this only schedules a pass that changes no view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
