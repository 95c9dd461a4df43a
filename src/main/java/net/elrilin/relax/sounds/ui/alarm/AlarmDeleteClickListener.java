package net.elrilin.relax.sounds.ui.alarm;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import java.util.Objects;

import app.core.Intrinsics;
import app.core.KProperty;
import net.elrilin.relax.sounds.utils.coroutines.CoroutineExtentionsKt;

// Dialog click listener that deletes the alarm
public final class AlarmDeleteClickListener implements DialogInterface.OnClickListener {

    public final AlarmDialog alarmDialog;

    public AlarmDeleteClickListener(AlarmDialog alarmDialog) {
        this.alarmDialog = alarmDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AlarmDialog dialog = alarmDialog;
        KProperty<?>[] properties = AlarmDialog.bindingProperties;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        AlarmViewModel viewModel = dialog.getViewModel();
        // The alarm id comes from the dialog's navigation arguments and is read when the click
        // happens.
        int alarmId = dialog.getNavArgs().alarmId;
        Objects.requireNonNull(viewModel);
        // The deletion runs in the view model's scope, not the dialog's callback thread.
        CoroutineExtentionsKt.safeLaunch(ViewModelKt.getViewModelScope(viewModel), null, null, new AlarmViewModel$deleteAlarm$1(viewModel, alarmId, null), 3);
    }
}
