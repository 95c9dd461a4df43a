package net.elrilin.relax.sounds.ui.alarm;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;

import java.util.Objects;

import app.core.Alarm2;
import app.core.AlarmAdapter;
import app.core.Intrinsics;
import app.core.Log2;
import net.elrilin.relax.sounds.utils.coroutines.CoroutineExtentionsKt;

/**
 * Enables or disables one alarm when its switch changes. CompoundButton also calls this when the
 * checked state is set in code, not only on user taps.
 */
public final class AlarmCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmAdapter fragment;
    public final Alarm2 alarm;

    public AlarmCheckedChangeListener(AlarmAdapter fragment, Alarm2 alarm) {
        this.fragment = fragment;
        this.alarm = alarm;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isActive) {
        AlarmAdapter adapter = fragment;
        Alarm2 alarmData = alarm;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Log2.instance.log("lister is " + isActive);
        AlarmViewModel viewModel = adapter.viewModel;
        Intrinsics.checkNotNullExpressionValue(alarmData, "alarm");
        // Throws a NullPointerException before anything is launched if the adapter's view model is
        // still null.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(alarmData, "alarm");
        // The update runs in the view model's scope, so it is cancelled together with the view
        // model. isActive is passed as the alarm's new enabled state.
        CoroutineExtentionsKt.safeLaunch(ViewModelKt.getViewModelScope(viewModel), null, null, new AlarmViewModel$setEnableAlarm$1(viewModel, alarmData, isActive, null), 3);
    }
}
