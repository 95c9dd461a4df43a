package net.elrilin.relax.sounds.ui.alarm;

import android.content.DialogInterface;

// Dialog click listener that deletes the alarm
public final class AlarmDeleteClickListener implements DialogInterface.OnClickListener {

    public final AlarmDialog alarmDialog;

    public AlarmDeleteClickListener(AlarmDialog alarmDialog) {
        this.alarmDialog = alarmDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The alarm id comes from the dialog's navigation arguments and is read when the click
        // happens. The deletion runs in the view model's scope, not the dialog's callback thread.
        alarmDialog.getViewModel().deleteAlarm(alarmDialog.getNavArgs().alarmId);
    }
}
