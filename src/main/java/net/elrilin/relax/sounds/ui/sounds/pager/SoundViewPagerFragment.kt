/*
 * Shows sound categories in a horizontal ViewPager2, feeding the list from a fragment-scoped
 * SoundPagerViewModel into a CategoriesObserver built on this fragment. MainViewModel is scoped to
 * the activity instead.
 */
package net.elrilin.relax.sounds.ui.sounds.pager

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.core.BaseHiltFragment
import app.core.CategoriesObserver
import app.core.TitleProvider
import app.core.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.FragmentTabsSoundsBinding
import net.elrilin.relax.sounds.ui.main.MainViewModel

@AndroidEntryPoint
class SoundViewPagerFragment : BaseHiltFragment(R.layout.fragment_tabs_sounds), TitleProvider {

    private val pagerViewModel: SoundPagerViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    val binding by viewBinding(FragmentTabsSoundsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // A limit of 1 keeps the page on each side of the current one created, so swiping to a
        // neighbour does not rebuild it.
        binding.viewPager.offscreenPageLimit = 1
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed.
        pagerViewModel.categories.observe(viewLifecycleOwner, CategoriesObserver(this))
    }
}
