package app.core

import android.view.View
import net.elrilin.relax.sounds.ui.alarm.AlarmDialog
import net.elrilin.relax.sounds.ui.alarm.AlarmsFragment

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
