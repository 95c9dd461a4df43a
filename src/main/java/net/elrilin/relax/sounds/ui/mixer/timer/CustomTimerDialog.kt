/*
 * Lets the user pick a custom timer length with hour and minute sliders. Set converts both slider
 * values to milliseconds, asks the view model to persist the chosen hours and minutes, passes the
 * summed duration to the mixer delegate and closes the dialog. Cancel only closes it.
 */
package net.elrilin.relax.sounds.ui.mixer.timer

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.core.HiltDialogFragment3
import app.core.viewBinding
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.TimerCustomDialogBinding
import java.util.concurrent.TimeUnit

class CustomTimerDialog : HiltDialogFragment3(R.layout.timer_custom_dialog), View.OnClickListener {

    private val binding by viewBinding(TimerCustomDialogBinding::bind)
    private val viewModel by viewModels<CustomTimerViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style has to be set before the base class builds the dialog, or the theme would not
        // apply to it.
        setStyle(STYLE_NORMAL, R.style.Theme_Bliss_Dialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Gives the binding a lifecycle owner and the view model so layout expressions can
            // read the view model's values.
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@CustomTimerDialog.viewModel
            btnSet.setOnClickListener(this@CustomTimerDialog)
            btnCancel.setOnClickListener(this@CustomTimerDialog)
        }
    }

    override fun onClick(v: View) {
        with(binding) {
            when (v.id) {

                btnCancel.id -> {
                    dismiss()
                }
                btnSet.id -> {
                    // The slider floats are truncated, so 1 hour and 30 minutes give 3_600_000 +
                    // 1_800_000 = 5_400_000 ms.
                    val hoursMillis = TimeUnit.HOURS.toMillis(hoursSlider.value.toLong())
                    val minutesMillis = TimeUnit.MINUTES.toMillis(minutesSlider.value.toLong())

                    // This persists the view model's hours and minutes flows, not the slider
                    // values read above.
                    this@CustomTimerDialog.viewModel.saveTime()
                    this@CustomTimerDialog.viewModel.mixerViewModelDelegate.setTimer(hoursMillis + minutesMillis)
                    dismiss()
                }
            }
        }
    }
}
