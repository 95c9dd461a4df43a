package net.elrilin.relax.sounds.ui.mixer.timer

import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * Opens the sleep timer dialog from the timer icon of the main screen (timerHotspot over
 * imgSetTimer in activity_main).
 */
class OpenTimerClickListener(private val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        TimerDialog().show(activity.supportFragmentManager, "timer_dialog")
    }
}
