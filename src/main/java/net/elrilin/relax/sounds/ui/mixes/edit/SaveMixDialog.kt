/*
 * Shows a dialog for naming and saving a sound mix, either a new one (id 0) or an existing one
 * whose details are loaded into the form. The layout is data-bound to SaveMixViewModel, which
 * holds the field values. The dialog checks the name, passes the sounds selected in the
 * activity-scoped MixerViewModel to saveMix, and reacts to the published save state. An Error
 * keeps it open with a shaking name error, while Loaded may show an interstitial ad and then
 * closes it.
 */
package net.elrilin.relax.sounds.ui.mixes.edit

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import javax.inject.Inject
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel
import net.elrilin.relax.sounds.ui.mixes.more.MoreMixOptionsClickListener
import app.core.AdBinding
import app.core.AdHelper
import app.core.BaseDialogFragment
import app.core.InterstitialAdController
import app.core.ListState
import app.core.MixSaveDialogBinding
import app.core.RemoteConfig
import app.core.viewBinding

class SaveMixDialog : BaseDialogFragment(R.layout.mix_save_dialog) {

    companion object {
        /**
         * A null id is stored as 0, which loadMix treats as a new mix and skips loading.
         */
        fun newInstance(mixId: Long?): SaveMixDialog {
            return SaveMixDialog().apply {
                isCancelable = false
                arguments = Bundle(1).apply {
                    putLong("SAVE_MIX_ID", mixId ?: 0L)
                }
            }
        }

        /** The save button's action (MoreMixOptionsClickListener's default branch). */
        @JvmStatic
        fun onSaveClicked(dialog: SaveMixDialog, mixId: Long, view: View) = dialog.onSaveClicked(mixId)
    }

    private val saveMixViewModel by viewModels<SaveMixViewModel>()

    /**
     * Shared with the activity; its selectedSounds are the sounds written into the saved mix.
     */
    private val mixerViewModel by activityViewModels<MixerViewModel>()

    @Inject
    lateinit var settings: RemoteConfig

    @Inject
    lateinit var adHelper: AdHelper
    /**
     * Assigned in onViewCreated before the save-state observer is added, because a Loaded state
     * calls show() on it.
     */
    lateinit var adInterstitial: InterstitialAdController

    val binding by viewBinding(MixSaveDialogBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set just before the base builds the dialog, so back press and outside taps can close it
        // whatever newInstance set.
        isCancelable = true
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Falls back to 0 when arguments are missing, the same value newInstance stores for no id.
        val mixId = arguments?.getLong("SAVE_MIX_ID") ?: 0L

        val viewModel = saveMixViewModel

        viewModel.loadMix(mixId)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            model = viewModel

            cancel.setOnClickListener {
                dialog?.dismiss()
            }

            // Closes the dialog like cancel; this button saves nothing itself.
            update.setOnClickListener {
                dismiss()
            }

            // The picker shares this dialog's view model, so it is shown as a child.
            backgroundButton.setOnClickListener {
                MixBackgroundPicker().show(childFragmentManager, "MixBackgroundPicker")
            }

            // The listener receives this dialog and the id; the companion's onSaveClicked forwards
            // to the private check below.
            save.setOnClickListener(MoreMixOptionsClickListener(this@SaveMixDialog, mixId))
        }

        adInterstitial = adHelper.interstitialAd(
            AdBinding.Builder(viewLifecycleOwner).apply {
                activityRef = WeakReference(requireActivity())
            }.build()
        )

        saveMixViewModel.saveResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                // The repository refuses a name already used: the dialog stays open with the
                // message under the name.
                is ListState.Error -> showNameError(binding.inputLayout, getString(R.string.validation_mix_name_same))
                // The interstitial is shown only when remote config enables it.
                is ListState.Loaded -> {
                    if (settings.isInterstitialAdEnabled()) {
                        adInterstitial.show()
                    }
                    dismiss()
                }
                else -> {}
            }
        }
    }

    /**
     * Checks the name, then asks the view model to save with the mixer's current sounds; the
     * outcome arrives later through saveResult, not as a return value.
     */
    private fun onSaveClicked(mixId: Long) {
        var isFormValid = true

        // A non-empty name clears any earlier error, such as the same-name message, so the user
        // can retry. Only null or zero-length text counts as empty here; spaces are trimmed later
        // in saveMix.
        if (!binding.inputLayout.editText?.text.isNullOrEmpty()) {
            binding.inputLayout.error = null
        } else {
            isFormValid = false
            showNameError(binding.inputLayout, getString(R.string.validation_mix_name_empty))
        }

        if (binding.inputLayout.error != null) {
            isFormValid = false
        }

        if (isFormValid) {
            saveMixViewModel.saveMix(mixId, mixerViewModel.selectedSounds.value)
        }
    }

    /**
     * Passing null removes the error without animating; a message is shown under the field and
     * shakes it.
     */
    private fun showNameError(
        inputLayout: TextInputLayout,
        error: String?
    ) {
        inputLayout.error = error
        error?.let { inputLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake)) }
    }
}
