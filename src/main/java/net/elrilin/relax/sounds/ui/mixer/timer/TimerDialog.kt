/*
 * Offers preset timer lengths, a custom option, and cancel and close buttons, all routed to one
 * click handler. Each preset passes a millisecond duration and a label to the mixer view model
 * shared with the activity. Custom opens CustomTimerDialog. Every click then dismisses this
 * dialog. The cancel-timer button is shown only while the playback position is above zero.
 */
package net.elrilin.relax.sounds.ui.mixer.timer

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.core.BaseDialogFragment
import app.core.viewBinding
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.TimerDialogBinding
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel

class TimerDialog : BaseDialogFragment(R.layout.timer_dialog), View.OnClickListener {

    /**
     * Scoped to the activity, so the mixer screen and this dialog share one MixerViewModel
     * instance.
     */
    private val viewModel by activityViewModels<MixerViewModel>()

    private val binding by viewBinding(TimerDialogBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.Theme_Bliss_Dialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btn15.apply {
            setOnClickListener(this@TimerDialog)
        }
        binding.btn20.apply {
            setOnClickListener(this@TimerDialog)
        }
        binding.btn30.apply {
            setOnClickListener(this@TimerDialog)
        }
        binding.btn45.apply {
            setOnClickListener(this@TimerDialog)
        }
        binding.btn1Hour.apply {
            setOnClickListener(this@TimerDialog)
        }
        binding.btn2Hours.apply {
            setOnClickListener(this@TimerDialog)
        }
        binding.btnClose.setOnClickListener(this)

        binding.btnCancelTimer.setOnClickListener(this)
        binding.btnCustom.apply {
            setOnClickListener(this@TimerDialog)
        }

        // A null position counts as 0, which hides the cancel-timer button.
        binding.btnCancelTimer.visibility = if ((viewModel.playbackPosition.value ?: 0L) > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onClick(view: View?) {
        // btnCancelTimer has no branch of its own, so its clicks fall through to the else branch,
        // as would any other id.
        when (view?.id) {
            binding.btnCustom.id -> {
                // Shown on the activity's fragment manager, so it stays open after this dialog
                // dismisses itself below. Because it is not cancelable, back presses and outside
                // taps do not close it.
                activity?.supportFragmentManager?.let {
                    CustomTimerDialog().apply {
                        isCancelable = false
                    }.show(it, "custom_timer_dialog")
                }
            }
            binding.btn15.id -> {
                // 15 minutes × 60_000 ms = 900_000 ms. The other presets scale the same way, for
                // example 2 hours gives 7_200_000.
                viewModel.setTimer(900_000L, "MINUTES_15")
            }
            binding.btn20.id -> {
                viewModel.setTimer(1_200_000L, "MINUTES_20")
            }
            binding.btn30.id -> {
                viewModel.setTimer(1_800_000L, "MINUTES_30")
            }
            binding.btn45.id -> {
                viewModel.setTimer(2_700_000L, "MINUTES_45")
            }
            binding.btn1Hour.id -> {
                viewModel.setTimer(3_600_000L, "HOUR_1")
            }
            binding.btn2Hours.id -> {
                viewModel.setTimer(7_200_000L, "HOUR_2")
            }
            binding.btnClose.id -> {
                // Only closes the dialog, the timer stays as it is
            }
            else -> {
                // Cancels the running timer
                viewModel.cancelTimer()
            }
        }
        // Reached after every branch, including Custom, so this dialog always closes on a click.
        dismiss()
    }

    companion object
}
