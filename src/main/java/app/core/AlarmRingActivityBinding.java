/*
 * Binds the ringing-alarm screen's clock and label text to the state LiveData of an
 * AlarmRingViewModel. Setting the view model marks dirtyFlags and requests a rebind. A change
 * reported by the observed LiveData also marks dirtyFlags. executeBindings then registers the
 * current LiveData as local field 0 and writes the alarm's hour, minutes and label into the views.
 * Every read and write of dirtyFlags synchronizes on the binding.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textview.MaterialTextView;

import java.util.Locale;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.alarm.ring.AlarmRingViewModel;
import net.elrilin.relax.sounds.utils.widget.PulseCircleView;

/**
 * Binding of alarm_ring_activity: the ringing alarm's time and label.
 */
public class AlarmRingActivityBinding extends AlarmRingBinding {
    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.screenCenterHorizontal, 3);
        VIEW_INDEXES.put(R.id.dateTimeLabel, 4);
        VIEW_INDEXES.put(R.id.dismissIcon, 5);
        VIEW_INDEXES.put(R.id.snoozeIcon, 6);
        VIEW_INDEXES.put(R.id.alarmIcon, 7);
        VIEW_INDEXES.put(R.id.clockLabel, 8);
        VIEW_INDEXES.put(R.id.pulseView, 9);
    }

    private final MaterialTextView alarmNameText;
    @Nullable
    private AlarmRingViewModel viewModel;
    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces that with 4. Bit 1
     * marks a state change, bit 2 a new view model and bit 4 a full refresh.
     */
    private long dirtyFlags = -1;

    public AlarmRingActivityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 10, null, VIEW_INDEXES));
    }

    private AlarmRingActivityBinding(DataBindingComponent component, View root, Object[] views) {
        // Slot 2 is passed to the base as a text view and is also kept in alarmNameText. Slots 0
        // to 2 have no entry in VIEW_INDEXES, and the count 10 covers indices 0 to 9.
        super(component, root, 1, (MaterialTextView) views[1], (ConstraintLayout) views[0],
                (Guideline) views[3], (TextClock) views[4], (ImageView) views[5], (ImageView) views[6],
                (ImageView) views[7], (MaterialTextView) views[2], (MaterialTextView) views[8],
                (PulseCircleView) views[9]);
        this.alarmNameText = (MaterialTextView) views[2];
        this.rootLayout.setTag(null);
        this.clockText.setTag(null);
        this.alarmNameText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind writes both text views even before a view
        // model is set; without one they get null text.
        invalidateAll();
    }

    @NonNull
    public static AlarmRingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return new AlarmRingActivityBinding(null, inflater.inflate(R.layout.alarm_ring_activity, null, false));
    }

    @Override
    public void setViewModel(@Nullable AlarmRingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 8 is accepted, and it is routed to setViewModel. An object of another
        // type fails the cast with ClassCastException.
        if (variableId == 8) {
            setViewModel((AlarmRingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state LiveData registered in executeBindings, and only its field id
        // 0 sets bit 1. Returning true tells the base class to schedule a rebind.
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
            // Flags are cleared before the views are written, so a change that arrives during the
            // writes sets them again and keeps hasPendingBindings true.
            dirtyFlags = 0;
        }
        LiveData<Alarm2> state = viewModel != null ? viewModel.getState() : null;
        // Registering on every pass moves observation to the current view model's LiveData and
        // drops the old one. A null view model leaves nothing observed.
        updateLiveDataRegistration(0, state);
        Alarm2 alarm = state != null ? state.getValue() : null;
        TextViewBindingAdapter.setText(this.clockText,
                alarm != null ? String.format(Locale.getDefault(), "%02d:%02d", alarm.hour, alarm.minutes) : null);
        TextViewBindingAdapter.setText(this.alarmNameText, alarm != null ? alarm.label : null);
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
            // Replaces any pending bits with 4 instead of OR-ing. executeBindings writes every
            // view whichever bits are set, so nothing is lost.
            dirtyFlags = 4;
        }
        requestRebind();
    }
}
