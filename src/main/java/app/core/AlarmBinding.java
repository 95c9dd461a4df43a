/*
 * Keeps an alarm editing card in step with an AlarmViewModel in both directions. executeBindings
 * reads the view model's LiveData values and pushes them into the switch, check boxes, day chips,
 * name field and time labels, while four InverseBindingListener fields write user edits back into
 * the matching MutableLiveData. Each observed LiveData has a local field id whose change sets one
 * bit in dirtyFlags through onFieldChange. setViewModel and invalidateAll set the two high bits,
 * and executeBindings then redoes only the parts whose mask meets the collected bits. A click on
 * the container layout goes through onIndexedClick and publishes the current mix id.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.alarm.AlarmViewModel;

public class AlarmBinding extends AlarmFragmentBinding implements IndexedClickListener.IndexedClickHandler {
    /**
     * Pairs the layout ids of views that have no bound expression with fixed slots 17 to 21 of the
     * array filled by mapBindings, so the constructor can pick them out by index; mapBindings
     * fills the remaining slots 0 to 16 from the layout itself.
     */
    @Nullable
    public static final SparseIntArray VIEW_INDEXES;
    /**
     * Single listener, set on the container layout, that forwards clicks to onIndexedClick with id
     * 1.
     */
    @Nullable
    public final View.OnClickListener clickListener;
    /**
     * Writes the repeat check box's state back into isRepeating, and drops the change when the
     * view model or that LiveData is null. Setting the value fires the registered observation,
     * which marks bit 2 and rebinds the box with the value it already shows.
     */
    public InverseBindingListener repeatCheckListener = new InverseBindingListener() {
        @Override // androidx.databinding.InverseBindingListener
        public void onChange() {
            boolean checked;
            checked = AlarmBinding.this.firstCheckBox.isChecked();
            AlarmViewModel alarmViewModel = AlarmBinding.this.viewModel;
            boolean z = false;
            if (alarmViewModel != null) {
                z = true;
            }
            if (z) {
                MutableLiveData<Boolean> mutableLiveData = alarmViewModel.isRepeating;
                z = mutableLiveData != null;
                if (z) {
                    mutableLiveData.setValue(Boolean.valueOf(checked));
                }
            }
        }
    };
    /**
     * Same write-back as repeatCheckListener, here from the second check box into
     * isVibrationEnabled.
     */
    public InverseBindingListener vibrateCheckListener = new InverseBindingListener() {
        @Override // androidx.databinding.InverseBindingListener
        public void onChange() {
            boolean checked;
            checked = AlarmBinding.this.secondCheckBox.isChecked();
            AlarmViewModel alarmViewModel = AlarmBinding.this.viewModel;
            boolean z = false;
            if (alarmViewModel != null) {
                z = true;
            }
            if (z) {
                MutableLiveData<Boolean> mutableLiveData = alarmViewModel.isVibrationEnabled;
                z = mutableLiveData != null;
                if (z) {
                    mutableLiveData.setValue(Boolean.valueOf(checked));
                }
            }
        }
    };
    /**
     * Copies the name field's current text into alarmName on every text change, so the LiveData
     * follows the field keystroke by keystroke; a null view model or LiveData drops the change.
     */
    public InverseBindingListener labelTextListener = new InverseBindingListener() {
        @Override // androidx.databinding.InverseBindingListener
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(AlarmBinding.this.inputField);
            AlarmViewModel alarmViewModel = AlarmBinding.this.viewModel;
            boolean z = false;
            if (alarmViewModel != null) {
                z = true;
            }
            if (z) {
                MutableLiveData<String> mutableLiveData = alarmViewModel.alarmName;
                z = mutableLiveData != null;
                if (z) {
                    mutableLiveData.setValue(text);
                }
            }
        }
    };
    /**
     * Pushes the switch state into isEnabled. That LiveData is observed under two local ids, so
     * one toggle marks bits 4 and 16 and refreshes both the switch and the label colours.
     */
    public InverseBindingListener enabledCheckListener = new InverseBindingListener() {
        @Override // androidx.databinding.InverseBindingListener
        public void onChange() {
            boolean checked;
            checked = AlarmBinding.this.toggleSwitch.isChecked();
            AlarmViewModel alarmViewModel = AlarmBinding.this.viewModel;
            boolean z = false;
            if (alarmViewModel != null) {
                z = true;
            }
            if (z) {
                MutableLiveData<Boolean> mutableLiveData = alarmViewModel.isEnabled;
                z = mutableLiveData != null;
                if (z) {
                    mutableLiveData.setValue(Boolean.valueOf(checked));
                }
            }
        }
    };
    /**
     * Bit set of pending rebinds: bits 1 to 256 match local field ids 0 to 8 (bit = 1 << id), 512
     * means a new view model and 1024 a full rebind. The initial -1 is replaced by 1024 when the
     * constructor calls invalidateAll, and every read and write goes through synchronized (this).
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEXES = sparseIntArray;
        sparseIntArray.put(R.id.textView, 17);
        VIEW_INDEXES.put(R.id.input_layout, 18);
        VIEW_INDEXES.put(R.id.btnDelete, 19);
        VIEW_INDEXES.put(R.id.btnCancel, 20);
        VIEW_INDEXES.put(R.id.btnSave, 21);
    }

    public AlarmBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Fills a 22-slot array with the layout's views, using VIEW_INDEXES for the untagged ones,
        // and hands it to the private constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 22, null, VIEW_INDEXES));
    }

    private AlarmBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 9 is the count of observed local fields, ids 0 to 8 as handled by onFieldChange.
        // Slot 0 is the root MaterialCardView; it is not passed to the superclass and only has its
        // tag cleared below.
        super(dataBindingComponent, view, 9, (MaterialButton) objArr[21], (AppCompatImageView) objArr[19], (MaterialButton) objArr[20], (MaterialCheckBox) objArr[4], (MaterialCheckBox) objArr[5], (Chip) objArr[12], (ChipGroup) objArr[6], (Chip) objArr[8], (Chip) objArr[13], (Chip) objArr[7], (Chip) objArr[11], (Chip) objArr[9], (Chip) objArr[10], (TextInputEditText) objArr[16], (TextInputLayout) objArr[18], (LinearLayout) objArr[14], (SwitchMaterial) objArr[3], (MaterialTextView) objArr[17], (MaterialTextView) objArr[15], (MaterialTextView) objArr[1], (MaterialTextView) objArr[2]);
        this.clickListener = new IndexedClickListener(this, 1);
        // The null tags clear the markers the layout used for view mapping once each view has been
        // picked out.
        this.firstCheckBox.setTag(null);
        this.secondCheckBox.setTag(null);
        // Each day chip is tagged with its day abbreviation. The pairing does not follow the field
        // order: firstChip is Fri, secondChip Mon, sixthChip Tue.
        this.firstChip.setTag("Fri");
        this.fourthChip.setTag("Sun");
        this.inputField.setTag(null);
        this.secondChip.setTag("Mon");
        this.seventhChip.setTag("Wed");
        this.sixthChip.setTag("Tue");
        this.thirdChip.setTag("Sat");
        this.containerLayout.setTag(null);
        ((MaterialCardView) objArr[0]).setTag(null);
        this.toggleSwitch.setTag(null);
        this.chipGroup.setTag(null);
        this.fifthChip.setTag("Thu");
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(view);
        // invalidateAll sets bit 1024, so the first executeBindings runs every branch, including
        // the one that installs the listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable AlarmViewModel alarmViewModel) {
        this.viewModel = alarmViewModel;
        synchronized (this) {
            // Bit 512 is in every value mask (each contains 1536), so a new view model re-reads
            // every LiveData and moves each observation to the new instance.
            this.dirtyFlags |= 512;
        }
        // 8 is the variable id that setVariable accepts for the view model.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Maps a change of observed local field i to bit 1 << i; for example, field 5
        // (selectedDays) sets 32. Only change id 0, a new LiveData value, counts. Any other id or
        // an unknown i returns false, so no rebind is scheduled for it.
        if (i != 0) {
            if (i == 1) {
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
            } else if (i == 2) {
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
            } else if (i == 3) {
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
            } else if (i == 4) {
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                }
            } else if (i == 5) {
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    return true;
                }
            } else if (i == 6) {
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                    return true;
                }
            } else if (i == 7) {
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128;
                    }
                    return true;
                }
            } else if (i == 8 && i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            }
            return false;
        }
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts only variable id 8 and casts the object to AlarmViewModel, so an object of
        // another type throws ClassCastException; other ids return false.
        if (8 == i) {
            setViewModel((AlarmViewModel) obj);
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int i, View view) {
        AlarmViewModel alarmViewModel = this.viewModel;
        if (alarmViewModel != null) {
            // Sends the id of the current mix, wrapped in a new Event, through mixIdEvent, or 0
            // when no mix is set; with no view model the click does nothing.
            AlarmWithState.MixItem value = alarmViewModel.currentMix.getValue();
            alarmViewModel.mixIdEvent.setValue(new Event<>(value == null ? 0L : value.getId()));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Takes the pending bits and clears them inside the lock, so a change that arrives
            // while the views are updating sets fresh bits and triggers another pass instead of
            // being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AlarmViewModel alarmViewModel = this.viewModel;
        String amPmText;
        boolean repeating;
        int chipGroupVisibility;
        boolean enabledChecked;
        String mixName;
        int timeColor;
        List<String> selectedDays;
        String timeText;
        String alarmName;
        boolean vibrationChecked;
        int amPmColor;
        boolean enabledStyle;
        int amPmVisibility;
        // 2047 is the union of all eleven bits, so with nothing pending every value keeps its
        // default and no view is touched.
        if ((2047 & j) != 0) {
            if ((j & 1537) != 0) {
                LiveData<String> liveData = alarmViewModel != null ? alarmViewModel.amPmDisplay : null;
                // Registering under id 0 starts or moves the observation that reports back as bit
                // 1; passing null when there is no view model drops the old observation.
                updateLiveDataRegistration(0, liveData);
                amPmText = liveData != null ? liveData.getValue() : null;
            } else {
                amPmText = null;
            }
            long hourFormatFlags = j & 1536;
            if (hourFormatFlags != 0) {
                // is24HourFormat is a plain field, not LiveData, so it is re-read only when the
                // view model is set or everything is invalidated (mask 1536). In 24-hour mode the
                // AM/PM label is GONE (8); otherwise it is VISIBLE (0).
                boolean is24HourFormat = alarmViewModel != null ? alarmViewModel.is24HourFormat : false;
                if (hourFormatFlags != 0) {
                    j |= is24HourFormat ? 65536L : 32768L;
                }
                amPmVisibility = is24HourFormat ? 8 : 0;
            } else {
                amPmVisibility = 0;
            }
            long repeatingFlags = j & 1538;
            if (repeatingFlags != 0) {
                LiveData<Boolean> liveData2 = alarmViewModel != null ? alarmViewModel.isRepeating : null;
                updateLiveDataRegistration(1, liveData2);
                // safeUnbox turns a null value into false, so an unset isRepeating unchecks the
                // box and hides the day chips (8 = GONE); true gives 0, VISIBLE.
                repeating = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
                if (repeatingFlags != 0) {
                    j |= repeating ? 16384L : 8192L;
                }
                chipGroupVisibility = repeating ? 0 : 8;
            } else {
                repeating = false;
                chipGroupVisibility = 0;
            }
            if ((j & 1540) != 0) {
                LiveData<Boolean> liveData3 = alarmViewModel != null ? alarmViewModel.isEnabled : null;
                // isEnabled is registered again under id 4 below: id 2 drives the switch and id 4
                // the label colours, each with its own bit.
                updateLiveDataRegistration(2, liveData3);
                enabledChecked = ViewDataBinding.safeUnbox(liveData3 != null ? liveData3.getValue() : null);
            } else {
                enabledChecked = false;
            }
            if ((j & 1544) != 0) {
                LiveData<AlarmWithState.MixItem> liveData4 = alarmViewModel != null ? alarmViewModel.currentMix : null;
                updateLiveDataRegistration(3, liveData4);
                AlarmWithState.MixItem value = liveData4 != null ? liveData4.getValue() : null;
                mixName = value != null ? value.getLabel() : null;
            } else {
                mixName = null;
            }
            long enabledStyleFlags = j & 1552;
            if (enabledStyleFlags != 0) {
                LiveData<Boolean> liveData5 = alarmViewModel != null ? alarmViewModel.isEnabled : null;
                updateLiveDataRegistration(4, liveData5);
                enabledStyle = ViewDataBinding.safeUnbox(liveData5 != null ? liveData5.getValue() : null);
                if (enabledStyleFlags != 0) {
                    j |= enabledStyle ? 4096L | 262144L : 2048L | 131072L;
                }
                // An enabled alarm shows the time and AM/PM in colorOrange and a disabled one in
                // the platform darker_gray, each colour resolved against its own label's context.
                timeColor = enabledStyle ? ViewDataBinding.getColorFromResource(this.secondLabel, R.color.colorOrange)
                        : ViewDataBinding.getColorFromResource(this.secondLabel, android.R.color.darker_gray);
                amPmColor = enabledStyle ? ViewDataBinding.getColorFromResource(this.thirdLabel, R.color.colorOrange)
                        : ViewDataBinding.getColorFromResource(this.thirdLabel, android.R.color.darker_gray);
            } else {
                enabledStyle = false;
                amPmColor = 0;
                timeColor = 0;
            }
            if ((j & 1568) != 0) {
                LiveData<List<String>> liveData6 = alarmViewModel != null ? alarmViewModel.selectedDays : null;
                updateLiveDataRegistration(5, liveData6);
                selectedDays = liveData6 != null ? liveData6.getValue() : null;
            } else {
                selectedDays = null;
            }
            if ((j & 1600) != 0) {
                LiveData<String> liveData7 = alarmViewModel != null ? alarmViewModel.timeDisplay : null;
                updateLiveDataRegistration(6, liveData7);
                timeText = liveData7 != null ? liveData7.getValue() : null;
            } else {
                timeText = null;
            }
            if ((j & 1664) != 0) {
                LiveData<String> liveData8 = alarmViewModel != null ? alarmViewModel.alarmName : null;
                updateLiveDataRegistration(7, liveData8);
                alarmName = liveData8 != null ? liveData8.getValue() : null;
            } else {
                alarmName = null;
            }
            if ((j & 1792) != 0) {
                LiveData<Boolean> liveData9 = alarmViewModel != null ? alarmViewModel.isVibrationEnabled : null;
                updateLiveDataRegistration(8, liveData9);
                vibrationChecked = ViewDataBinding.safeUnbox(liveData9 != null ? liveData9.getValue() : null);
            } else {
                vibrationChecked = false;
            }
        } else {
            vibrationChecked = false;
            alarmName = null;
            enabledStyle = false;
            amPmText = null;
            selectedDays = null;
            enabledChecked = false;
            mixName = null;
            timeColor = 0;
            timeText = null;
            amPmVisibility = 0;
            repeating = false;
            amPmColor = 0;
            chipGroupVisibility = 0;
        }
        // From here each view is set only when its mask meets the collected bits; for example, a
        // new selectedDays value (bit 32, mask 1568) updates just the seven chips.
        if ((j & 1538) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, repeating);
            this.chipGroup.setVisibility(chipGroupVisibility);
        }
        if ((j & 1024) != 0) {
            // Listeners are installed only on a full invalidation (1024), not on a view model
            // change, because they read this.viewModel when an event fires and need no rebinding.
            CompoundButtonBindingAdapter.setListeners(this.firstCheckBox, null, this.repeatCheckListener);
            CompoundButtonBindingAdapter.setListeners(this.secondCheckBox, null, this.vibrateCheckListener);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.labelTextListener);
            this.containerLayout.setOnClickListener(this.clickListener);
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, this.enabledCheckListener);
        }
        if ((j & 1792) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, vibrationChecked);
        }
        if ((j & 1568) != 0) {
            ViewBindingAdapters.setSelectedDays(this.firstChip, selectedDays);
            ViewBindingAdapters.setSelectedDays(this.secondChip, selectedDays);
            ViewBindingAdapters.setSelectedDays(this.thirdChip, selectedDays);
            ViewBindingAdapters.setSelectedDays(this.fourthChip, selectedDays);
            ViewBindingAdapters.setSelectedDays(this.fifthChip, selectedDays);
            ViewBindingAdapters.setSelectedDays(this.sixthChip, selectedDays);
            ViewBindingAdapters.setSelectedDays(this.seventhChip, selectedDays);
        }
        if ((j & 1664) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // the write-back from labelTextListener does not reset the cursor on each keystroke.
            TextViewBindingAdapter.setText(this.inputField, alarmName);
        }
        if ((j & 1540) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, enabledChecked);
        }
        if ((j & 1544) != 0) {
            ViewBindingAdapters.setMixName(this.firstLabel, mixName);
        }
        if ((j & 1600) != 0) {
            TextViewBindingAdapter.setText(this.secondLabel, timeText);
        }
        if ((j & 1552) != 0) {
            this.secondLabel.setTextColor(timeColor);
            ViewBindingAdapters.setAlarmEnabled(this.secondLabel, enabledStyle);
            this.thirdLabel.setTextColor(amPmColor);
            ViewBindingAdapters.setAlarmEnabled(this.thirdLabel, enabledStyle);
        }
        if ((j & 1537) != 0) {
            TextViewBindingAdapter.setText(this.thirdLabel, amPmText);
        }
        if ((j & 1536) != 0) {
            // Visibility is refreshed only on mask 1536, the same two bits that re-read
            // is24HourFormat.
            this.thirdLabel.setVisibility(amPmVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a lone 1024 from invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 1024 is in every mask and the next
            // pass redoes all views and listeners whatever else was pending.
            this.dirtyFlags = 1024L;
        }
        requestRebind();
    }
}
