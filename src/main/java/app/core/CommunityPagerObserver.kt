/*
 * Each new list of tab categories replaces the pager's adapter with one that builds a
 * MixesFragment per category, passing -1L and that category's filter. It then links the tab layout
 * to the pager and labels each tab with the category's title string.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import net.elrilin.relax.sounds.ui.community.pager.CommunityPagerFragment
import net.elrilin.relax.sounds.ui.mixes.MixesFragment

/** Fills the community pager with one community mix list per tab. */
class CommunityPagerObserver(private val fragment: CommunityPagerFragment) : Observer<List<CommunityTabCategory>> {

    override fun onChanged(value: List<CommunityTabCategory>) {
        val binding = fragment.binding
        binding.viewPager.adapter = object : FragmentStateAdapter(fragment) {
            override fun getItemCount(): Int = value.size

            override fun createFragment(position: Int): Fragment = MixesFragment.newInstance(-1L, value[position].filter)
        }
        // A new mediator is attached on every change. It reads the same list as the adapter, so
        // the tab count and titles match the pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(value[position].title)
        }.attach()
    }
}
