/*
 * Passes a toggle change for one alarm to the adapter's view model, which enables or disables that
 * alarm.
 */
package net.elrilin.relax.sounds.ui.alarm;

import android.widget.CompoundButton;

import app.core.Alarm2;
import app.core.AlarmAdapter;
import app.core.Log2;

public final class AlarmCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmAdapter fragment;
    public final Alarm2 alarm;

    public AlarmCheckedChangeListener(AlarmAdapter fragment, Alarm2 alarm) {
        this.fragment = fragment;
        this.alarm = alarm;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isActive) {
        // Logs the new state, then hands the alarm bound at construction and isActive to
        // setEnableAlarm.
        Log2.log("lister is " + isActive);
        fragment.viewModel.setEnableAlarm(alarm, isActive);
    }
}
