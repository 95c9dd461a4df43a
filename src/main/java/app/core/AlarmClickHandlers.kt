package app.core

import android.view.View
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.timepicker.MaterialTimePicker
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.ui.alarm.AlarmDeleteClickListener
import net.elrilin.relax.sounds.ui.alarm.AlarmDialog
import net.elrilin.relax.sounds.ui.alarm.AlarmsFragment
import net.elrilin.relax.sounds.ui.alarm.mixes.AlarmMixesDialog

/*
 * The click handlers of the alarm screens, one function per owner: callers write
 * ViewClickHandler(this) / CancelHandler(this) as if these were classes.
 */

/** The create button opens the alarm dialog for a new alarm (an id of 0 or less). */
fun ViewClickHandler(fragment: AlarmsFragment): View.OnClickListener =
    View.OnClickListener { fragment.navigateToAlarm(0) }

fun ViewClickHandler(dialog: AlarmDialog): View.OnClickListener =
    View.OnClickListener { dialog.saveAlarm(it) }

fun CancelHandler(dialog: AlarmDialog): View.OnClickListener =
    View.OnClickListener { dialog.dismiss() }

/*
 * The alarm branches of the merged click routers (ClickRouter kinds 2 and 3, ClickHandler2 kind 2,
 * ClickHandler kind 2, TaggedClickListener kinds 1 and 2), which wait for other areas' screens.
 */

/** A row tap opens that alarm in the alarm dialog. */
fun AlarmRowClickHandler(adapter: AlarmAdapter, alarm: Alarm2): View.OnClickListener =
    View.OnClickListener { adapter.viewModel.messageEvent.value = Event(alarm.id) }

/** The time opens a time picker set to the alarm's time; its OK button takes the picked time. */
fun TimeClickHandler(dialog: AlarmDialog): View.OnClickListener = View.OnClickListener {
    // time[0] is read as hour and time[1] as minute.
    val time = dialog.viewModel.getHourAndMinute()
    Log2.d("[alrm] setting dialog time is ${time[0]}:${time[1]}")
    // In MaterialTimePicker, format 1 is the 24-hour clock and 0 is the 12-hour clock.
    val picker = MaterialTimePicker.Builder().setHour(time[0]).setMinute(time[1])
        .setTimeFormat(if (dialog.viewModel.is24HourFormat) 1 else 0).build()
    picker.addOnPositiveButtonClickListener {
        Log2.d("[alrm] selected time is ${picker.hour}:${picker.minute}")
        val viewModel = dialog.viewModel
        // The raw hour and minute are saved alongside the formatted text.
        viewModel.hour = picker.hour
        viewModel.minute = picker.minute
        viewModel.timeDisplay.value = viewModel.formatTime(picker.hour, picker.minute)
        viewModel.amPmDisplay.value = viewModel.formatAmPm(picker.hour)
    }
    // Shown through the child fragment manager, so the picker is tied to the dialog's lifecycle.
    picker.show(dialog.childFragmentManager, "TimePickerdialog")
}

/** The delete icon asks first; only the positive button deletes the alarm. */
fun DeleteClickHandler(dialog: AlarmDialog): View.OnClickListener = View.OnClickListener {
    MaterialAlertDialogBuilder(dialog.requireContext()).setTitle(R.string.alarm_delete_dialog_title)
        .setMessage(R.string.alarm_delete_dialog_message)
        .setNegativeButton(R.string.cancel, DialogListeners.cancelListener)
        .setPositiveButton(R.string.delete, AlarmDeleteClickListener(dialog)).show()
}

fun CancelHandler(dialog: AlarmMixesDialog): View.OnClickListener =
    View.OnClickListener { dialog.dismiss() }

/**
 * With no mix selected, only a toast is shown and the dialog stays open. Otherwise the mix is
 * copied to the alarm model and the dialog closes.
 */
fun SaveMixClickHandler(dialog: AlarmMixesDialog): View.OnClickListener = View.OnClickListener { view ->
    val value = dialog.viewModel.selectedMix.value
    if (value == null) {
        Toast.makeText(view.context, R.string.alarm_no_mix_selected, Toast.LENGTH_SHORT).show()
    } else {
        dialog.alarmViewModel.currentMix.value = value
        dialog.dismiss()
    }
}
