/*
 * Shows share, delete and edit buttons for one mix: it loads that mix into the shared
 * MixViewModel, then gives each button a MoreMixOptionsClickListener holding this dialog, the id
 * and its own code 0, 1 or 2.
 */
package net.elrilin.relax.sounds.ui.mixes.more

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.core.AnalyticsManager
import app.core.HiltDialogFragment
import app.core.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.MoreMixOptionsDialogBinding
import net.elrilin.relax.sounds.ui.mixes.MixViewModel

@AndroidEntryPoint
class MoreMixOptionsDialog : HiltDialogFragment(R.layout.more_mix_options_dialog) {
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    /**
     * The parent fragment owns this view model, so the dialog and its host share one MixViewModel;
     * requireParentFragment throws if there is no parent fragment.
     */
    val mixViewModel: MixViewModel by viewModels(ownerProducer = this::requireParentFragment)
    val binding: MoreMixOptionsDialogBinding by viewBinding(MoreMixOptionsDialogBinding::bind)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup stops early only when the arguments bundle is null; a bundle without "mix_id"
        // yields 0.
        val mixId: Long = arguments?.getLong("mix_id") ?: return
        mixViewModel.loadMix(mixId = mixId)
        binding.actionShare.setOnClickListener(MoreMixOptionsClickListener(this, mixId, 0))
        binding.actionDelete.setOnClickListener(MoreMixOptionsClickListener(this, mixId, 1))
        binding.actionEdit.setOnClickListener(MoreMixOptionsClickListener(this, mixId, 2))
    }

    companion object {
    }
}
