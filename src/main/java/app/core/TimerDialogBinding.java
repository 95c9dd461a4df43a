/*
 * Concrete binding for the timer dialog layout, which holds eight buttons and an image and has no
 * variables or observed fields. Construction maps the root's views into a ten-slot array using
 * viewIdMap and passes slots 1 to 9 to the generated superclass. It then clears the root
 * LinearLayout's tag, tags the root with this binding and requests a first rebind.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binds timer_dialog. The layout has no variables, so there is nothing to rebind.
 */
public class TimerDialogBinding extends net.elrilin.relax.sounds.databinding.TimerDialogBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0, the root LinearLayout, has no
     * entry here.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    public TimerDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The size 10 covers the root plus the nine mapped views. The null argument means the
        // layout has no included layouts.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, viewIdMap));
    }

    private TimerDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2],
                (MaterialButton) bindings[3], (MaterialButton) bindings[4], (MaterialButton) bindings[5],
                (MaterialButton) bindings[6], (MaterialButton) bindings[7], (MaterialButton) bindings[8],
                (ImageView) bindings[9]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        // Marks the bindings dirty and schedules a pass. Here that pass runs the empty
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing can be pending, since there are no variables and no observed fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller this layout does not know the variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given localFieldCount 0, so no field is observed that could reach
        // this.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    static {
        // Slots 1 to 8 are the buttons and slot 9 is the image, matching the casts in the private
        // constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(net.elrilin.relax.sounds.R.id.btn15, 1);
        viewIdMap.put(net.elrilin.relax.sounds.R.id.btn20, 2);
        viewIdMap.put(net.elrilin.relax.sounds.R.id.btn30, 3);
        viewIdMap.put(net.elrilin.relax.sounds.R.id.btn45, 4);
        viewIdMap.put(net.elrilin.relax.sounds.R.id.btn1Hour, 5);
        viewIdMap.put(net.elrilin.relax.sounds.R.id.btn2Hours, 6);
        viewIdMap.put(net.elrilin.relax.sounds.R.id.btnCustom, 7);
        viewIdMap.put(net.elrilin.relax.sounds.R.id.btnCancelTimer, 8);
        viewIdMap.put(net.elrilin.relax.sounds.R.id.btnClose, 9);
    }
}
