package app.core

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import net.elrilin.relax.sounds.R

/** Asked on leaving the app while exit ads are on: leaving finishes the main screen. */
class AdExitDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.main_exit_message)
            .setPositiveButton(R.string.main_exit) { _, _ -> requireActivity().finish() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
