package net.elrilin.relax.sounds.ui.community.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.core.BackHandler
import app.core.BaseFragment
import app.core.CommunityPagerObserver
import app.core.TabsBinding
import app.core.Log2
import app.core.TitleProvider
import app.core.viewBinding
import kotlinx.coroutines.runBlocking
import net.elrilin.relax.sounds.R

class CommunityPagerFragment :
    BaseFragment(R.layout.community_pager_fragment),
    TitleProvider,
    BackHandler {

    val binding by viewBinding(TabsBinding::bind)
    private val viewModel by viewModels<CommunityPagerViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Blocks until the onboarding state is known and opens onboarding if it is not done yet.
        runCatching {
            // Waiting for a first value here would block the main thread that delivers it, so the
            // last value held is read; with none, onboarding opens and comes back here once
            // signed in.
            runBlocking {
                if (viewModel.isSignedInFlow.replayCache.firstOrNull() != true) {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_communityPagerFragment_to_communityOnboardingFragment))
                }
            }
        }.onFailure {
            // Failures reading the state or navigating are only logged; the pager view is still
            // created.
            Log2.error(it)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Keeps one page on each side of the current tab built.
        binding.viewPager.offscreenPageLimit = 1

        // Tied to the view lifecycle, so the observer ends with the view.
        viewModel.tabCategories.observe(viewLifecycleOwner, CommunityPagerObserver(this))
    }

}
