/*
 * Sets up a horizontal ViewPager2 and passes each tab-category list from its fragment-scoped
 * MixesPagerViewModel to a TabCategoriesObserver built around this fragment. MainViewModel is
 * instead shared with the hosting activity.
 */
package net.elrilin.relax.sounds.ui.mixes.pager

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.core.BackHandler
import app.core.HiltFragment
import app.core.TabCategoriesObserver
import app.core.TitleProvider
import app.core.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.FragmentMixesBinding
import net.elrilin.relax.sounds.ui.main.MainViewModel

@AndroidEntryPoint
class MixesPagerFragment : HiltFragment(R.layout.fragment_mixes),
    TitleProvider, BackHandler {
    val mixesPagerViewModel: MixesPagerViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    val binding: FragmentMixesBinding by viewBinding(FragmentMixesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The default limit keeps no extra offscreen pages, so pages beyond the visible one rely
        // on ViewPager2's normal RecyclerView caching.
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        // Observation is tied to the view lifecycle, so emissions stop once the view and its
        // binding are destroyed.
        mixesPagerViewModel.tabCategories.observe(viewLifecycleOwner, TabCategoriesObserver(this))
    }

    companion object {
    }
}
