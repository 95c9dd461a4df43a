/*
 * Shows a full-screen dialog for picking an alarm mix, backed by its own AlarmMixesViewModel while
 * sharing AlarmViewModel with the parent fragment. onViewCreated attaches the list adapter and the
 * cancel and save handlers, then observes mixesState so list updates reach the adapter through
 * AlarmListObserver. Mixes load only on first creation, using the mix id passed in the arguments,
 * and any preview sound is stopped whenever the dialog is dismissed.
 */
package net.elrilin.relax.sounds.ui.alarm.mixes

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.BaseDialogFragment
import app.core.SaveMixClickHandler
import app.core.CancelHandler
import app.core.AlarmListObserver
import app.core.AlarmMixesAdapter
import app.core.AlarmMixesDialogBinding
import app.core.viewBinding
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.ui.alarm.AlarmViewModel

class AlarmMixesDialog : BaseDialogFragment(R.layout.alarm_mixes_dialog) {

    // Share the AlarmViewModel with its parent fragment
    val alarmViewModel: AlarmViewModel by viewModels({ requireParentFragment() })

    val viewModel: AlarmMixesViewModel by viewModels()
    val binding by viewBinding(AlarmMixesDialogBinding::bind)

    override fun onDismiss(dialog: DialogInterface) {
        // Clears the preview player before the base class finishes dismissing.
        viewModel.stopMusicPlayer()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, once the dialog window exists, so the list fills the screen
        // instead of the default dialog size.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mixAdapter = AlarmMixesAdapter(viewLifecycleOwner, viewModel)
        binding.rvContent.adapter = mixAdapter
        binding.cancel.setOnClickListener(CancelHandler(this))
        binding.save.setOnClickListener(SaveMixClickHandler(this))
        binding.rvContent.adapter = mixAdapter
        (binding.rvContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        viewModel.mixesState.observe(viewLifecycleOwner, AlarmListObserver(this, mixAdapter))

        // Skipped after recreation because the ViewModel already holds the list and the selection.
        // A missing MIX_ID becomes 0, which selects a mix only if one has id 0.
        if (savedInstanceState == null) {
            viewModel.loadAllMixes(arguments?.getLong("MIX_ID") ?: 0L)
        }
    }

    companion object
}
