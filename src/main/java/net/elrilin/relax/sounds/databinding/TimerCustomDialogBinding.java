/*
 * Declares the custom timer dialog's data binding: the cancel and set buttons, the hours and
 * minutes sliders, and a nullable view model. The concrete class that bind creates implements
 * setViewModel, and getViewModel returns whatever the protected field holds, which is null until
 * something assigns it.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import net.elrilin.relax.sounds.ui.mixer.timer.CustomTimerViewModel;

/**
 * Binding of timer_custom_dialog; app.core.TimerMixerBinding is its implementation.
 */
public abstract class TimerCustomDialogBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnCancel;
    @NonNull
    public final MaterialButton btnSet;
    @NonNull
    public final Slider hoursSlider;
    @NonNull
    public final Slider minutesSlider;
    @Nullable
    protected CustomTimerViewModel viewModel;

    protected TimerCustomDialogBinding(Object component, View root, int localFieldCount, MaterialButton btnCancel,
            MaterialButton btnSet, Slider hoursSlider, Slider minutesSlider) {
        super(component, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSet = btnSet;
        this.hoursSlider = hoursSlider;
        this.minutesSlider = minutesSlider;
    }

    public abstract void setViewModel(@Nullable CustomTimerViewModel viewModel);

    @Nullable
    public CustomTimerViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static TimerCustomDialogBinding bind(@NonNull View view) {
        // The fully qualified name is needed because that class is not imported.
        // getDefaultComponent returns the component set through
        // DataBindingUtil.setDefaultComponent, or null if none was set.
        return new app.core.TimerMixerBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
