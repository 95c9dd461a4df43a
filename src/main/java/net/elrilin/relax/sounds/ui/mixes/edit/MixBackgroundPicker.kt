/*
 * Shows a full-screen dialog that lists every entry of the mixWallpapers string array through a
 * WallpaperAdapter, which works on the parent fragment's SaveMixViewModel, and dismisses on close,
 * confirm or back.
 */
package net.elrilin.relax.sounds.ui.mixes.edit

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.core.BaseDialogFragment
import app.core.MixBackgroundPickerBinding
import app.core.WallpaperAdapter
import app.core.viewBinding
import net.elrilin.relax.sounds.R

class MixBackgroundPicker : BaseDialogFragment(R.layout.mix_background_picker),
    View.OnKeyListener {

    /**
     * Scoped to the parent fragment, so this dialog and the parent share one SaveMixViewModel
     * instance; requireParentFragment throws if the dialog has no parent fragment.
     */
    private val viewModel: SaveMixViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val binding by viewBinding(MixBackgroundPickerBinding::bind)

    /**
     * Returns true for every key, consuming all key events; only a back key dismisses.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Widens the dialog window to fill the screen once the dialog exists in onStart.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets binding expressions observe LiveData during this fragment's lifecycle.
        binding.lifecycleOwner = this
        val adapter = WallpaperAdapter(this, viewModel)
        binding.closeButton.setOnClickListener { dismiss() }
        // The marked background becomes the mix's, then the picker closes.
        binding.confirmButton.setOnClickListener {
            adapter.confirm()
            dismiss()
        }
        binding.wallpaperList.adapter = adapter
        val wallpapers = binding.root.context.resources.getStringArray(R.array.mixWallpapers)
        adapter.submitList(wallpapers.toList())
    }
}
