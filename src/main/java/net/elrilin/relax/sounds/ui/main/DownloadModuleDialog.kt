package net.elrilin.relax.sounds.ui.main

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.asLiveData
import app.core.DataObserver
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
        // Back presses and outside taps cannot close the dialog; the 100% branch calls dismiss(),
        // and after an error it stays open.
        isCancelable = false
        Log2.log("DownloadModuleDialog  opened")
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed.
        onDemandModulesManager.b().asLiveData().observe(viewLifecycleOwner, DataObserver {
            doOnSuccess = {
                val progressNum = (it.progress * 100 / it.total).toInt()
                Log2.log("OkDownloadingStatus $progressNum")
                binding.progressBar.apply {
                    max = it.total.toInt()
                    progress = it.progress.toInt()
                    isIndeterminate = false
                }
                binding.txtProgress.text = "$progressNum%"
                if (progressNum == 100) {
                    // The percentage truncates, so 2047 of 2048 gives 99; the dialog closes only
                    // once progress reaches total.
                    dismiss()
                }
            }
            doOnError = { it1, it2 ->
                binding.txtProgress.text = "An error occur during downloading"

            }
        })
    }

    companion object
}
