/*
 * Drives the sound mixer sheet: tapping a sound either sends the user to a purchase flow, installs
 * its on-demand module first, or toggles it in the shared MixerViewModel. Both view models are
 * scoped to the activity, so the mixer state outlives this fragment's views. onViewCreated wires
 * the sound and suggestion lists, the share chooser and the bottom-bar actions (add, clear, play,
 * save, share). It also registers observers on the mix, selected sounds and player state, and
 * collects the suggested sounds while the view is at least started.
 */
package net.elrilin.relax.sounds.ui.mixer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.MixerFragmentBinding
import net.elrilin.relax.sounds.domain.models.Sound
import net.elrilin.relax.sounds.ui.main.DownloadModuleDialog
import net.elrilin.relax.sounds.ui.main.MainActivity
import net.elrilin.relax.sounds.ui.main.MainViewModel
import net.elrilin.relax.sounds.ui.mixes.edit.SaveMixDialog
import net.elrilin.relax.sounds.ui.purchases.PurchasesActivity
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch
import app.core.DownloadFinished
import app.core.EventObserver
import app.core.HiltFragmentBase
import app.core.ItemClickListener
import app.core.LiveDataObserver
import app.core.OnDemandModulesManager
import app.core.SaveAsClickListener
import app.core.SoundListAdapter
import app.core.PurchaseState
import app.core.navigateToUri
import app.core.viewBinding

class MixerFragment : HiltFragmentBase(R.layout.mixer_fragment), ItemClickListener,
    SoundListAdapter.SoundViewHolder.SoundListener {
    val mixerViewModel: MixerViewModel by activityViewModels()
    val mainViewModel: MainViewModel by activityViewModels()
    val binding by viewBinding(MixerFragmentBinding::bind)

    @Inject
    lateinit var onDemandModulesManager: OnDemandModulesManager

    override fun onItemClick(position: Int, item: Any, view: View) {
        val sound = item as Sound
        (activity as? MainActivity)?.startMusicService()
        // A tap leads to purchasing only when consent is true, the sound is pro and the purchase
        // state is Default. The remote flag then picks between the in-app trial route and
        // PurchasesActivity.
        if (mainViewModel.consentLiveData.value == true && sound.isPro && mainViewModel.purchaseState == PurchaseState.Default) {
            if (mainViewModel.isRemoteFlagEnabled()) {
                navigateToUri(this, "app://bliss/previewTrial".toUri())
            } else startActivity(
                Intent(
                    requireContext(),
                    PurchasesActivity::class.java
                )
            )
        } else {

            // sounds from an on-demand module that isn't installed yet are downloaded first
            if (!sound.isDownloaded && !sound.demandModuleName.isNullOrEmpty()) {
                val dialogFragment = DownloadModuleDialog()
                dialogFragment.show(parentFragmentManager, "LoadingDialog")

                // The install callback keeps only a weak reference, so the activity can still be
                // collected while the download runs.
                val ref = WeakReference<Activity>(requireActivity())
                onDemandModulesManager.installModules(
                    arrayOf(sound.demandModuleName),
                    ref
                ) {
                    // Only a DownloadFinished event toggles the sound; any other install event
                    // leaves the mixer unchanged.
                    if (it is DownloadFinished) {
                        mixerViewModel.toggleSelectedSound(sound)
                    }
                }
                // Returning here stops the sound being toggled before its module exists; the
                // install callback does the toggle instead.
                return
            }
            mixerViewModel.toggleSelectedSound(sound)
        }
    }

    override fun onSoundChanged(sound: Sound, event: String?) {
        // Only the volume event is handled; any other event string, including null, does nothing.
        when (event) {
            "SOUND_CHANGE_VOLUME" -> mixerViewModel.setSoundVolumeChanged(sound)
        }
    }

    fun toggleSheet() {
        // the behaviour sits on the sheet's container in the activity's coordinator layout
        val behavior = BottomSheetBehavior.from(binding.sheet.parent as View)
        // 5 hides the sheet, 4 collapses it
        behavior.state =
            if (behavior.isHideable) 5 else 4
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment passes itself as the listener, so taps reach onItemClick and volume changes
        // reach onSoundChanged.
        binding.mixerRecycler.adapter = SoundListAdapter(this, mainViewModel, mixerViewModel)
        binding.imgClose.setOnClickListener { activity?.onBackPressed() }

        // The shared text is the share message, two spaces, then the URL, with the share subject
        // as EXTRA_SUBJECT. It is sent through a chooser rather than straight to one app.
        mixerViewModel.shareUrl.observe(viewLifecycleOwner, EventObserver { url: String ->

            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_mix_txt))
                putExtra(Intent.EXTRA_TEXT, getString(R.string.share_mix_msg) + "  " + url)
            }

            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_mix_intent)))
        })

        // Group 0 holds items added without a group, so the bar's items are made non-checkable
        // here.
        binding.bottomNav.menu.setGroupCheckable(0, false, true)
        binding.bottomNav.setOnItemSelectedListener { item ->
            val activityArg = activity

            when (item.itemId) {
                // This switches the main activity's own bottom bar to the sounds graph and then
                // moves the sheet out of the way.
                R.id.btnAddSounds -> {
                    (activityArg as? MainActivity)?.binding?.bottomNav?.selectedItemId =
                        R.id.sounds_graph
                    toggleSheet()
                }

                R.id.btnClear -> {
                    mixerViewModel.clearMixer()
                    toggleSheet()
                }

                // This is a hard cast, unlike the safe casts elsewhere, so it throws if the host
                // activity is not MainActivity.
                R.id.btnPlay -> (requireActivity() as MainActivity).playMixer()
                R.id.btnSave -> {
                    //mixer empty validation

                    if ((binding.mixerRecycler.adapter?.itemCount ?: 0) > 0) {
                        val source = mainViewModel.flowSource.asLiveData().value ?: true
                        val mix = mixerViewModel.currentMix
                        val isMyMix = mix?.isMyMix ?: false
                        val id = mixerViewModel.currentMix?.id ?: 0L

                        // This reads as isMyMix || (!source && id > 0). For example, with no
                        // current mix, isMyMix is false and id is 0, so the new-mix dialog opens.
                        // A user's own mix instead gets the dialog to overwrite by id, save as, or
                        // cancel.
                        if (isMyMix || !source && id > 0L) {
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(getString(R.string.save_mix_modify_title, binding.txtMixTitle.text))
                                .setMessage(R.string.save_mix_modify_msg)
                                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                                .setPositiveButton(R.string.save, MixerConfirmClickListener(this, id))
                                .setNeutralButton(R.string.save_as, SaveAsClickListener(this))
                                .show()

                        } else {
                            // Passing 0L opens the save dialog for a new mix rather than an
                            // existing one.
                            val dialogEditMix = SaveMixDialog.newInstance(0L)
                            dialogEditMix.show(childFragmentManager, "dialog_edit_mix")
                        }
                    } else {
                        Snackbar.make(binding.root, R.string.mixer_empty_validation, Snackbar.LENGTH_LONG).show()
                    }
                }

                R.id.btnShare -> {
                    mixerViewModel.shareMixer()
                }
            }
            // Returning false keeps the tapped item from being shown as selected, so the bar acts
            // as plain buttons.
            false
        }


        // All three observers receive the fragment itself, so they can update its binding and view
        // models.
        mixerViewModel.mix.observe(viewLifecycleOwner, ScreenObserver(this))
        mixerViewModel.selectedSounds.observe(viewLifecycleOwner, LiveDataObserver(this))
        mixerViewModel.playerState.observe(viewLifecycleOwner, ChangeObserver(this))
        binding.SuggestedRecycler.adapter = SuggestSoundAdapter(
            viewLifecycleOwner,
            mainViewModel,
            mixerViewModel,
            this
        )

        // repeatOnLifecycle cancels the collection when the view stops and restarts it on start.
        // collectLatest drops an unfinished update once a newer list arrives.
        viewLifecycleOwner.lifecycleScope.safeLaunch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mixerViewModel.mixSounds.collectLatest {
                    (binding.SuggestedRecycler.adapter as SuggestSoundAdapter).submitList(it)

                    // The popular-sounds section is hidden whenever the suggested list is empty
                    // and shown again once it has items.
                    binding.popularSoundsLayout.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                }

            }
        }

    }


}
