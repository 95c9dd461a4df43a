/*
 * Shows a cancellable dialog for creating or editing one alarm. It binds to an AlarmViewModel
 * owned by the parent fragment, so the dialog shares that view model with the parent.
 * onViewCreated first wires the binding, click handlers and the view model's one-shot finish and
 * duplicate-time events. Only then does it ask the view model to load the alarm named by the
 * navigation argument. Saving passes the same id back to the view model, and the dialog closes
 * only when the finish event arrives.
 */
package net.elrilin.relax.sounds.ui.alarm

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import net.elrilin.relax.sounds.R
import app.core.AlarmDialogArgs
import app.core.AlarmDayCheckedListener
import app.core.AlarmFragmentBinding
import app.core.BaseDialogFragment
import app.core.CancelHandler
import app.core.DeleteClickHandler
import app.core.TimeClickHandler
import app.core.EventObserver
import app.core.ViewClickHandler
import app.core.viewBinding

@AndroidEntryPoint
class AlarmDialog : BaseDialogFragment(R.layout.alarm_dialog) {

    /**
     * Scoped to the parent fragment rather than this dialog, so the view model outlives the dialog
     * and keeps its state after dismissal.
     */
    val viewModel: AlarmViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val navArgs: AlarmDialogArgs by navArgs()
    val binding: AlarmFragmentBinding by viewBinding(AlarmFragmentBinding::bind)

    fun saveAlarm(view: View) {
        viewModel.saveAlarm(navArgs.alarmId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Lets the back button and outside touches dismiss the dialog without going through the
        // view model.
        isCancelable = true
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        viewModel.finish.observe(viewLifecycleOwner, EventObserver<Unit> { dismiss() })
        viewModel.duplicateTimeError.observe(viewLifecycleOwner, EventObserver(::showErrorMsg))
        binding.okButton.setOnClickListener(ViewClickHandler(this))
        binding.cancelButton.setOnClickListener(CancelHandler(this))

        // Only an existing alarm (positive id) shows the icon button
        val isEditMode = navArgs.alarmId > 0
        when {
            isEditMode -> {
                binding.iconImage.visibility = View.VISIBLE
                binding.iconImage.setOnClickListener(DeleteClickHandler(this))
            }
            !isEditMode -> {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // between create and edit modes.
                binding.iconImage.visibility = View.INVISIBLE
            }
        }

        val chipGroup = binding.chipGroup
        val chipNumber = chipGroup.childCount
        if (chipNumber > 0) {
            for (i in 0 until chipNumber) {
                // The safe cast skips any child of the group that is not a Chip.
                val view = chipGroup.getChildAt(i)
                (view as? Chip)?.setOnCheckedChangeListener(AlarmDayCheckedListener(this))
            }
        }

        binding.secondLabel.setOnClickListener(TimeClickHandler(this))
        // Called last so the loaded values reach a binding whose observers and listeners are
        // already in place.
        viewModel.loadAlarm(navArgs.alarmId)
    }

    private fun showErrorMsg(messageRes: Int) {
        Toast.makeText(binding.root.context, messageRes, Toast.LENGTH_LONG).show()
    }

}
