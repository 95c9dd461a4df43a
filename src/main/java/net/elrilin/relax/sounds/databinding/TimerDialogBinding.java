/*
 * Declares the timer dialog's data binding: six preset buttons, a custom button, a cancel-timer
 * button and an ImageView close control, all fixed at construction. bind builds the concrete
 * subclass, and no view model is held here.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of timer_dialog; app.core.TimerDialogBinding is its implementation.
 */
public abstract class TimerDialogBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btn15;
    @NonNull
    public final MaterialButton btn20;
    @NonNull
    public final MaterialButton btn30;
    @NonNull
    public final MaterialButton btn45;
    @NonNull
    public final MaterialButton btn1Hour;
    @NonNull
    public final MaterialButton btn2Hours;
    @NonNull
    public final MaterialButton btnCustom;
    @NonNull
    public final MaterialButton btnCancelTimer;
    @NonNull
    public final ImageView btnClose;

    /**
     * A subclass must pass the views in this order, from btn15 to btnClose. Eight of them share
     * the MaterialButton type, so the compiler would not catch two that are swapped.
     */
    protected TimerDialogBinding(Object component, View root, int localFieldCount, MaterialButton btn15,
            MaterialButton btn20, MaterialButton btn30, MaterialButton btn45, MaterialButton btn1Hour,
            MaterialButton btn2Hours, MaterialButton btnCustom, MaterialButton btnCancelTimer, ImageView btnClose) {
        super(component, root, localFieldCount);
        this.btn15 = btn15;
        this.btn20 = btn20;
        this.btn30 = btn30;
        this.btn45 = btn45;
        this.btn1Hour = btn1Hour;
        this.btn2Hours = btn2Hours;
        this.btnCustom = btnCustom;
        this.btnCancelTimer = btnCancelTimer;
        this.btnClose = btnClose;
    }

    @NonNull
    public static TimerDialogBinding bind(@NonNull View view) {
        // The package must be written out, because the simple name TimerDialogBinding here means
        // this abstract class, not the subclass.
        return new app.core.TimerDialogBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
