/*
 * Shows one category's sounds in a three-column grid and routes taps to the paywall, a module
 * download or the mixer. `onViewCreated` builds a `SoundAdapter` from the activity-scoped main and
 * mixer view models, observes `soundsViewModel.sounds` through `ListObserver`, and loads sounds
 * for the category id in the arguments. Because `mixerViewModel` is shared with the activity, a
 * sound toggled here changes the selection seen by other screens of that activity.
 */
package net.elrilin.relax.sounds.ui.sounds

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.core.AnalyticsManager
import app.core.DownloadFinished
import app.core.HiltFragmentBase2
import app.core.ItemClickListener
import app.core.OnDemandModulesManager
import app.core.PurchaseState
import app.core.SoundAdapter
import app.core.SpacingItemDecoration
import app.core.navigateToUri
import app.core.viewBinding
import java.lang.ref.WeakReference
import javax.inject.Inject
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.FragmentSoundListBinding
import net.elrilin.relax.sounds.domain.models.Sound
import net.elrilin.relax.sounds.ui.main.DownloadModuleDialog
import net.elrilin.relax.sounds.ui.main.MainActivity
import net.elrilin.relax.sounds.ui.main.MainViewModel
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel
import net.elrilin.relax.sounds.ui.purchases.PurchasesActivity

/**
 * used for sound category screen
 */

class SoundsFragment : HiltFragmentBase2(R.layout.fragment_sound_list), ItemClickListener {
    /**
     * The sounds list is scoped to this fragment, while purchase, consent and mixer state come
     * from activity-wide view models.
     */
    private val soundsViewModel: SoundsViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val mixerViewModel: MixerViewModel by activityViewModels()
    val binding: FragmentSoundListBinding by viewBinding(FragmentSoundListBinding::bind)

    @Inject
    lateinit var onDemandModulesManager: OnDemandModulesManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onItemClick(position: Int, item: Any?, view: View) {
        val sound = item as Sound

        (activity as? MainActivity)?.startMusicService()

        // Pro sounds open the trial or purchase screen only when consent is given and nothing is
        // purchased; otherwise they fall through to the download or toggle branches.
        if (mainViewModel.consentLiveData.value == true && sound.isPro && mainViewModel.purchaseState == PurchaseState.Default) {
            // The remote flag picks the in-app trial deep link over the purchases activity.
            if (mainViewModel.isRemoteFlagEnabled()) {
                navigateToUri(this, "app://bliss/previewTrial".toUri())
            } else {
                startActivity(Intent(requireContext(), PurchasesActivity::class.java))
            }
        } else if (!sound.isDownloaded && !sound.demandModuleName.isNullOrEmpty()) {
            // The dialog is shown before installation starts, on the parent fragment manager under
            // this tag.
            DownloadModuleDialog().show(parentFragmentManager, "LoadingDialog")
            // The activity is passed through a `WeakReference`. The callback toggles the clicked
            // sound only for `DownloadFinished`, and any other status does nothing here.
            onDemandModulesManager.installModules(arrayOf(sound.demandModuleName), WeakReference(requireActivity())) {
                if (it is DownloadFinished)
                    mixerViewModel.toggleSelectedSound(
                        sound
                    )
            }
        } else {
            // Covers downloaded sounds, sounds with no module name, and pro sounds that the first
            // branch let through.
            mixerViewModel.toggleSelectedSound(sound)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val soundsAdapter = SoundAdapter(
            viewLifecycleOwner,
            mainViewModel,
            mixerViewModel,
            this
        )

        binding.recycler.apply {
            // Three columns per row.
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    R.dimen._16sdp
                )
            )
            adapter = soundsAdapter
        }
        soundsViewModel.sounds.observe(
            viewLifecycleOwner,
            ListObserver(
                soundsAdapter,
                this
            )
        )

        // Refreshed on every view creation, so the subscription layout reflects the current state
        // after navigating back.
        binding.subscriptionLayout.refresh()

        // Without arguments, `loadSounds` is never called. With arguments but no id key, `getLong`
        // returns 0 and category 0 is loaded.
        arguments?.let {
            val argument = it.getLong(SOUND_CATEGORY_ID_KEY)

            soundsViewModel.loadSounds(argument)
        }
    }

    companion object {
        /**
         * Callers must store the category id as a Long under this key, since it is read with
         * `getLong`.
         */
        const val SOUND_CATEGORY_ID_KEY = "sound_category_id"
    }
}
