/*
 * Keeps the dialog view model's list of selected days in step with a day chip, which is identified
 * by its tag string.
 */
package app.core;

import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import net.elrilin.relax.sounds.ui.alarm.AlarmDialog;

/**
 * Adds a day chip's day (its tag) to the alarm's selected days when checked, removes it when not.
 */
public final class AlarmDayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmDialog dialog;

    public AlarmDayCheckedListener(AlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        MutableLiveData<List<String>> selectedDays = dialog.getViewModel().selectedDays;
        // Works on a copy, or on an empty list when no value is set, so the new value is a
        // different object and the old list is never changed in place.
        List<String> days = selectedDays.getValue() == null ? new ArrayList<>() : new ArrayList<>(selectedDays.getValue());
        String day = (String) button.getTag();
        // Returns early when the list already matches the chip. This prevents a day from being
        // added twice and avoids a redundant update.
        if (isChecked == days.contains(day)) {
            return;
        }
        if (isChecked) {
            days.add(day);
        } else {
            days.remove(day);
        }
        selectedDays.setValue(days);
    }
}
