package net.elrilin.relax.sounds.ui.main

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.asLiveData
import app.core.DownloadCanceled
import app.core.DownloadFailed
import app.core.DownloadFinished
import app.core.DownloadProgress
import app.core.HiltDialogFragment4
import app.core.Log2
import app.core.OnDemandModulesManager
import app.core.viewBinding
import javax.inject.Inject
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.OnDemandModuleInstallationDialogBinding

class DownloadModuleDialog :
    HiltDialogFragment4(R.layout.on_demand_module_installation_dialog) {

    val binding by viewBinding(OnDemandModuleInstallationDialogBinding::bind)

    @Inject
    lateinit var onDemandModulesManager: OnDemandModulesManager

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps cannot close the dialog; it closes when the download
        // finishes or is canceled, or from its button.
        isCancelable = false
        Log2.log("DownloadModuleDialog  opened")
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed.
        onDemandModulesManager.getInstallStatus().asLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                // Progress keeps the dialog open and turns the button into cancel.
                is DownloadProgress -> {
                    Log2.log("downloading ${state.progress}")
                    binding.actionButton.setText(R.string.cancel)
                    binding.progressBar.apply {
                        isIndeterminate = false
                        progress = state.progress
                    }
                    binding.statusText.text =
                        getString(R.string.ondeman_module_downloading, state.progress.toString()) + "%"
                    binding.actionButton.setOnClickListener {
                        // Cancels first, so the download is already stopped when the dialog goes away.
                        onDemandModulesManager.cancelInstall()
                        dismiss()
                    }
                }
                // Canceled and finished both close the dialog.
                is DownloadCanceled, is DownloadFinished -> dismiss()
                // Failed shows the error code and hides the bar; the button closes the dialog.
                is DownloadFailed -> {
                    Log2.log("Failed ${state.errorCode}")
                    binding.statusText.text = getString(R.string.ondeman_module_error, state.errorCode.toString())
                    binding.progressBar.visibility = View.GONE
                    binding.actionButton.setText(R.string.close)
                    binding.actionButton.setOnClickListener { dismiss() }
                }
            }
        }
    }

    companion object
}
