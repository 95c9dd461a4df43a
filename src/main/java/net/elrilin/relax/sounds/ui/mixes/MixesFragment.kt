/*
 * Shows a paged list of mixes for one category and filter, feeding the paging data into a
 * MixerListAdapter that is also given a native ad loader. A second collector turns the adapter's
 * paging load states into loading, error, empty and content states of the subscription layout.
 * Item taps go through a gate: pro mixes for users in the default purchase state open a trial
 * preview or the purchases screen. Otherwise missing on-demand modules are installed before
 * playback, timed mixes open the player screen, and other mixes toggle between playing and
 * stopped.
 */
package net.elrilin.relax.sounds.ui.mixes

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.core.AdBinding
import app.core.AdHelper
import app.core.BaseFragment
import app.core.DownloadFinished
import app.core.Log2
import app.core.MixActionListener
import app.core.MixerListAdapter
import app.core.NativeStyle
import app.core.OnDemandModulesManager
import app.core.PurchaseState
import app.core.displayName
import app.core.navigateToUri
import app.core.viewBinding
import kotlinx.coroutines.flow.collectLatest
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.FragmentMixListBinding
import net.elrilin.relax.sounds.domain.models.Mix
import net.elrilin.relax.sounds.ui.main.DownloadModuleDialog
import net.elrilin.relax.sounds.ui.main.MainActivity
import net.elrilin.relax.sounds.ui.main.MainViewModel
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel
import net.elrilin.relax.sounds.ui.mixes.more.MoreMixOptionsDialog
import net.elrilin.relax.sounds.ui.purchases.PurchasesActivity
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch
import java.lang.ref.WeakReference

class MixesFragment : BaseFragment(R.layout.fragment_mix_list), MixActionListener {

    companion object {
        /**
         * Stores both values under the keys that onViewCreated reads back; the capacity of 1 is
         * only an initial size, and the bundle grows to hold the second entry.
         */
        fun newInstance(categoryId: Long, filter: Long): MixesFragment {
            Log2.log("create new mixFragment -> categoryId:$categoryId filter:$filter")
            val fragment = MixesFragment()
            val bundle = Bundle(1)
            bundle.apply {
                putLong("mix_category_key", categoryId)
                putLong("mix_filter", filter)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mixerViewModel: MixerViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val mixViewModel: MixViewModel by viewModels()

    private val binding: FragmentMixListBinding by viewBinding(FragmentMixListBinding::bind)

    /**
     * Must be assigned before onViewCreated or a click handler touches it, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onDemandModulesManager: OnDemandModulesManager

    lateinit var adHelper: AdHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getLong returns 0 for a missing key, so only a null arguments bundle stops setup here
        // and leaves the list without an adapter.
        val filter = arguments?.getLong("mix_filter") ?: return
        val categoryId = arguments?.getLong("mix_category_key") ?: return

        val mixAdapter = MixerListAdapter(adHelper.createNativeLoader(
            AdBinding.Builder(viewLifecycleOwner)
                .setActivityRef(requireActivity())
                .setPlacementId("DEFAULT")
                .setAdConfig(NativeStyle.Builder().setHighlightColor(ContextCompat.getColor(requireContext(), R.color.colorOrange)).build())
                .build()
        ), viewLifecycleOwner, mainViewModel, mixerViewModel, this)
        binding.recycler.adapter = mixAdapter

        // repeatOnLifecycle restarts the collection each time the view lifecycle reaches CREATED,
        // and collectLatest drops an unfinished submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.safeLaunch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mixViewModel.fetchMixes(categoryId, filter)
                    .collectLatest { data ->
                        mixAdapter.submitData(data)
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.safeLaunch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Runs separately from the data collector so state changes are rendered while
                // pages are still being submitted.
                mixAdapter.loadStateFlow.collectLatest { state ->
                    Log2.log("loadSate: $state, adapterItem:${mixAdapter.itemCount} ")
                    // An empty list whose prepend is idle but not at its end is treated as still
                    // loading, so no empty or error message flashes before the first page arrives.
                    if ((state.prepend as? LoadState.NotLoading)?.endOfPaginationReached == false &&
                        binding.recycler.adapter?.itemCount == 0
                    ) {
                        Log2.log("[PAGING] state: loading")
                        // Filters 50, 51 and 52 get a loading message with community text; every
                        // other filter only refreshes the layout.
                        if (filter == 50L || filter == 51L || filter == 52L) {
                            binding.subscriptionLayout.showLoading().setLoadingMsg(R.string.community_loading_msg).applyState()
                        } else {
                            binding.subscriptionLayout.refresh()
                        }
                        return@collectLatest
                    }

                    when {
                        // The branches are checked in order, so a refresh error wins over the
                        // empty case. For example, filter 1 with an idle refresh, append at its
                        // end and zero items shows the empty-favourites message.
                        state.refresh is LoadState.Error -> {
                            binding.subscriptionLayout.showError().setMessage(R.string.no_mixes_yet).applyState()
                        }
                        state.append.endOfPaginationReached && mixAdapter.itemCount < 1 -> {
                            when (filter) {
                                1L ->
                                    binding.subscriptionLayout.showError().setMessage(R.string.empty_favourite_mix_category).applyState()
                                3L ->
                                    binding.subscriptionLayout.showError().setMessage(R.string.empty_new_mix_category).applyState()
                                // These filters never show an empty message; the layout is only
                                // refreshed.
                                50L, 51L, 52L ->
                                    binding.subscriptionLayout.refresh()
                                else ->
                                    binding.subscriptionLayout.showError().setMessage(R.string.empty_my_mix_category).applyState()
                            }
                        }
                        state.refresh is LoadState.NotLoading -> {
                            Log2.log("[PAGING] state: showContent")
                            Log2.log("mix paging data categoryId: $categoryId filterId:$filter itemCount: ${mixAdapter.itemCount}")
                            // Reached when the refresh is idle and neither branch above matched,
                            // so the list content is shown.
                            binding.subscriptionLayout.reset()
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(position: Int, mix: Mix?) {
        mix ?: return
        // The gate applies only when consent is true, the mix is pro and the purchase state is
        // Default; if any of these fails, the mix is handled as playable.
        if (mainViewModel.consentLiveData.value == true && mix.isPro && mainViewModel.purchaseState == PurchaseState.Default) {
            if (mainViewModel.isRemoteFlagEnabled()) {
                val uri = Uri.parse("app://bliss/previewTrial")
                navigateToUri(this@MixesFragment, uri)
            } else {
                startActivity(Intent(requireContext(), PurchasesActivity::class.java))
            }
        } else {
            // Missing on-demand modules are downloaded first, then the mix is played
            if (!mix.demandModuleNames.isNullOrEmpty() && mix.demandModuleNames.any { !onDemandModulesManager.isModuleInstalled(it) }) {
                // Playback is stopped before the download dialog appears, and the mix starts only
                // once the install callback reports DownloadFinished; any other result leaves it
                // stopped.
                mixerViewModel.stopMix()
                DownloadModuleDialog().show(parentFragmentManager, "LoadingDialog")

                onDemandModulesManager.installModules(mix.demandModuleNames.toTypedArray(), WeakReference(requireActivity())) {
                    if (it is DownloadFinished) {
                        (activity as? MainActivity)?.startMusicService()
                        mixerViewModel.playMix(mix)
                    }
                }
            } else if (mix.durationMilliseconds > 0 && mainViewModel.consentLiveData.value == true) {
                val uri = Uri.parse("app://bliss/mixPlayer?mixId=${mix.id}&mixDuration=${mix.durationMilliseconds}")
                navigateToUri(this@MixesFragment, uri)
            } else {
                // Tapping the mix that is already current stops it. For example, with mix 7
                // playing, tapping mix 7 stops playback, while tapping mix 8 starts the music
                // service and plays mix 8.
                when (mixerViewModel.currentMix?.id == mix.id) {
                    true -> mixerViewModel.stopMix()
                    false -> {
                        (activity as? MainActivity)?.startMusicService()
                        mixerViewModel.playMix(mix)
                    }
                }
            }
        }
    }

    override fun onFavoriteClick(mix: Mix?, isFav: Boolean) {
        mix ?: return
        // A null mix is ignored; otherwise the new favourite flag is handed to the view model by
        // mix id.
        mixViewModel.setFavoriteMix(mix.id, isFav)
    }

    override fun onMoreClick(mix: Mix?) {
        mix ?: return
        // The dialog is shown on the child fragment manager, so it belongs to this fragment rather
        // than to the activity.
        MoreMixOptionsDialog().also { moreMixOptionsDialog ->
            moreMixOptionsDialog.arguments = Bundle(2).apply {
                putLong("mix_id", mix.id)
                putString("mix_ame", mix.displayName(requireContext()))
            }
        }.show(childFragmentManager, "MoreMixOptionsDialog")
    }
}
