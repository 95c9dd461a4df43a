/*
 * Bridges a Material slider to two-way data binding: each value change, whether from the user or
 * from code, fires the inverse binding listener, so the bound property reads the slider again.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.databinding.InverseBindingListener;

import com.google.android.material.slider.Slider;

/**
 * Passes every slider change to the two-way binding listener.
 */
public final class SliderListenerAdapter implements Slider.OnChangeListener {
    public final InverseBindingListener listener;

    public SliderListenerAdapter(InverseBindingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        listener.onChange();
    }
}
