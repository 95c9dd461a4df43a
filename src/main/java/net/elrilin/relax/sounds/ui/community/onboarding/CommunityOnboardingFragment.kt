package net.elrilin.relax.sounds.ui.community.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.runBlocking
import app.core.BackHandler
import app.core.BaseFragment
import app.core.Log2
import app.core.TitleProvider
import app.core.viewBinding
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.CommunityOnboardingFragmentBinding
import net.elrilin.relax.sounds.ui.main.MainViewModel
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class CommunityOnboardingFragment :
    BaseFragment(R.layout.community_onboarding_fragment),
    TitleProvider, BackHandler {

    internal val binding by viewBinding(CommunityOnboardingFragmentBinding::bind)

    private val communityViewModel by viewModels<CommunityOnboardingViewModel>()
    /**
     * Internal so PurchaseClickListener can read consentLiveData.
     */
    internal val mainViewModel by activityViewModels<MainViewModel>()

    // Skips the onboarding right away when access is already granted.
    override fun onCreateView(inflater: LayoutInflater, c: ViewGroup?, s: Bundle?): View? =
        runCatching {
            // Reads the last access value held; any failure is only logged, and the view is
            // inflated either way.
            runBlocking {
                // Waiting for a first value here would block the main thread that delivers it, so
                // only a held value counts; none gives null, which stays on this screen (the
                // collector below still navigates once access arrives).
                val hasAccess = mainViewModel.isSignedInFlow.replayCache.firstOrNull()
                if (hasAccess == true) {
                    findNavController().navigate(
                        CommunityOnboardingFragmentDirections
                            .actionCommunityOnboardingFragmentToCommunityPagerFragment()
                    )
                }
            }
        }.onFailure { Log2.logger.error(it) }.let { super.onCreateView(inflater, c, s) }

    override fun onViewCreated(v: View, s: Bundle?) {
        binding.stateView.showLoading()
        communityViewModel.screenStyles.observe(
            viewLifecycleOwner,
            ChangeObserver(this)
        )
        viewLifecycleOwner.lifecycleScope.safeLaunch {
            // Collection stops when the view drops below STARTED and restarts from scratch on
            // return, so access granted meanwhile still navigates away.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                mainViewModel.isSignedInFlow.collect {
                    if (it) {
                        findNavController().navigate(
                            CommunityOnboardingFragmentDirections
                                .actionCommunityOnboardingFragmentToCommunityPagerFragment()
                        )
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.safeLaunch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                // Each emission replaces the listener, so a tap always uses the latest purchase
                // state.
                mainViewModel.purchaseStateFlow.collect {
                    binding.btnLogin.setOnClickListener(
                        PurchaseClickListener(
                            it, this@CommunityOnboardingFragment
                        )
                    )
                }
            }
        }
    }
}
