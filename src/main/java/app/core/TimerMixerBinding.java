/*
 * Binds a custom timer dialog's two sliders and two labels to a view model's hours and minutes
 * state flows in both directions. Setters and flow callbacks only set bits in dirtyFlags and
 * request a rebind; executeBindings later consumes those bits and updates only the views whose
 * inputs changed. Slider moves flow back through the two inverse listeners into the state flows,
 * which in turn mark the binding dirty again.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import kotlinx.coroutines.flow.MutableStateFlow;

import net.elrilin.relax.sounds.databinding.TimerCustomDialogBinding;
import net.elrilin.relax.sounds.ui.mixer.timer.CustomTimerViewModel;

public class TimerMixerBinding extends TimerCustomDialogBinding {

    /**
     * Maps the two button ids to binding slots 5 and 6 so mapBindings can find those views by id.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;


    @NonNull
    public final MaterialTextView minLabel;

    @NonNull
    public final MaterialTextView maxLabel;

    /**
     * Bit 0x1 marks the hours flow changed, 0x2 the minutes flow, 0x4 a new view model and 0x8 a
     * full rebind; starting at -1 sets every bit.
     */
    public long dirtyFlags = -1L;

    public TimerMixerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Collects 7 views from the layout into an array indexed by binding slot, which the
        // private constructor then unpacks.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIdMap));
    }

    private TimerMixerBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // The 2 declares two observed fields, the hours and minutes flows, with ids 0 and 1 as
        // used in onFieldChange.
        super(component, root, 2, (MaterialButton) bindings[5], (MaterialButton) bindings[6],
                (Slider) bindings[4], (Slider) bindings[2]);
        // Tags were needed only to locate the views during mapping, so each one is cleared.
        this.hoursSlider.setTag(null);
        LinearLayout layout = (LinearLayout) bindings[0];
        layout.setTag(null);
        this.minLabel = (MaterialTextView) bindings[1];
        this.minLabel.setTag(null);
        this.maxLabel = (MaterialTextView) bindings[3];
        this.maxLabel.setTag(null);
        this.minutesSlider.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run every branch, including listener attachment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 8 alone already selects every branch through the masks 0xd,
            // 0xe and 0x8.
            dirtyFlags = 8;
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
    public boolean setVariable(int bindingVariable, @Nullable Object variable) {
        boolean bound = true;
        // 8 is the variable id for the view model; any other id is refused with false.
        if (8 == bindingVariable) {
            setViewModel((CustomTimerViewModel) variable);
        } else {
            bound = false;
        }
        return bound;
    }

    @Override
    public void setViewModel(@Nullable CustomTimerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Flow updates arrive here by field id; a change is recorded only when bindingVariable is 0,
     * and unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int fieldId, @Nullable Object source, int bindingVariable) {
        boolean stale = false;
        switch (fieldId) {
            case 0:
                MutableStateFlow<Float> hours = (MutableStateFlow<Float>) source;
                if (bindingVariable == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                MutableStateFlow<Float> minutes = (MutableStateFlow<Float>) source;
                if (bindingVariable == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return stale;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshotting and clearing under the lock means changes arriving during binding set
            // fresh bits for the next pass instead of being lost.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        CustomTimerViewModel viewModel = this.viewModel;
        float hours = 0.0f;
        float minutes = 0.0f;
        String hoursText = null;
        String minutesText = null;
        if ((dirty & 0xfL) != 0) {
            // 0xd is 0x1|0x4|0x8: the hours side refreshes when its flow changed, the view model
            // was replaced or everything was invalidated.
            if ((dirty & 0xdL) != 0) {
                MutableStateFlow<Float> hoursState = viewModel != null ? viewModel.hours : null;
                // Re-registers slot 0 on the current flow so its changes call onFieldChange with
                // field id 0; a null flow leaves slot 0 unregistered.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, hoursState);
                hours = ViewDataBinding.safeUnbox(hoursState != null ? hoursState.getValue() : null);
                // A missing view model or value unboxes to 0.0, giving "0"; the cast truncates, so
                // 2.7 hours shows as "2".
                hoursText = Integer.toString((int) hours);
            }
            // 0xe is 0x2|0x4|0x8, the minutes counterpart.
            if ((dirty & 0xeL) != 0) {
                MutableStateFlow<Float> minutesState = viewModel != null ? viewModel.minutes : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, minutesState);
                minutes = ViewDataBinding.safeUnbox(minutesState != null ? minutesState.getValue() : null);
                minutesText = Integer.toString((int) minutes);
            }
        }

        if ((dirty & 0xdL) != 0) {
            this.hoursSlider.setValue(hours);
            TextViewBindingAdapter.setText(this.maxLabel, hoursText);
        }
        // Only invalidateAll sets 0x8, so the change listeners are added on that pass rather than
        // on every rebind.
        if ((dirty & 0x8L) != 0) {
            // Two-way binding: slider changes are written back to the view model
            Slider primarySlider = this.hoursSlider;
            InverseBindingListener primaryListener = this.primarySliderListener;
            Intrinsics.checkNotNullParameter(primarySlider, "slider");
            Intrinsics.checkNotNullParameter(primaryListener, "attrChange");
            primarySlider.addOnChangeListener(new app.core.SliderListenerAdapter(primaryListener));
            Slider secondarySlider = this.minutesSlider;
            InverseBindingListener secondaryListener = this.secondarySliderListener;
            Intrinsics.checkNotNullParameter(secondarySlider, "slider");
            Intrinsics.checkNotNullParameter(secondaryListener, "attrChange");
            secondarySlider.addOnChangeListener(new app.core.SliderListenerAdapter(secondaryListener));
        }
        if ((dirty & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.minLabel, minutesText);
            this.minutesSlider.setValue(minutes);
        }
    }

    public InverseBindingListener primarySliderListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the slider position and pushes it into the hours flow; nothing happens while
            // no view model is set.
            Slider slider = TimerMixerBinding.this.hoursSlider;
            Intrinsics.checkNotNullParameter(slider, "slider");
            float value = slider.getValue();
            CustomTimerViewModel viewModel = TimerMixerBinding.this.viewModel;
            if (viewModel != null) {
                MutableStateFlow<Float> hours = viewModel.hours;
                if (hours != null) {
                    hours.setValue(value);
                }
            }
        }
    };

    public InverseBindingListener secondarySliderListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same as the hours listener, but for the minutes slider and flow.
            Slider slider = TimerMixerBinding.this.minutesSlider;
            Intrinsics.checkNotNullParameter(slider, "slider");
            float value = slider.getValue();
            CustomTimerViewModel viewModel = TimerMixerBinding.this.viewModel;
            if (viewModel != null) {
                MutableStateFlow<Float> minutes = viewModel.minutes;
                if (minutes != null) {
                    minutes.setValue(value);
                }
            }
        }
    };

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(net.elrilin.relax.sounds.R.id.btnCancel, 5);
        viewIdMap.put(net.elrilin.relax.sounds.R.id.btnSet, 6);
    }
}
