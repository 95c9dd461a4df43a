package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import net.elrilin.relax.sounds.domain.mixes.MixesFilter
import net.elrilin.relax.sounds.ui.mixes.MixesFragment
import net.elrilin.relax.sounds.ui.mixes.pager.MixesPagerFragment

/**
 * Fills the mixes pager with one MixesFragment page per tab: favorite, my_mixes and new page
 * by their own filter, a stored category by its id. A tab's title is the string
 * mix_category_<categoryName>, or the name itself when there is none.
 */
class TabCategoriesObserver(private val fragment: MixesPagerFragment) : Observer<List<MixTabCategory>> {

    private var mediator: TabLayoutMediator? = null

    override fun onChanged(value: List<MixTabCategory>) {
        val tabs = value
        val binding = fragment.binding
        binding.viewPager.adapter = object : FragmentStateAdapter(fragment) {
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment {
                val tab = tabs[position]
                val filter = when (tab.categoryName) {
                    "favorite" -> MixesFilter.FAVORITES
                    "my_mixes" -> MixesFilter.MY_MIXES
                    "new" -> MixesFilter.NEW
                    else -> MixesFilter.CATEGORY
                }
                return MixesFragment.newInstance(tab.serverId, filter)
            }
        }
        mediator?.detach()
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val context = fragment.requireContext()
            val name = tabs[position].categoryName
            val id = context.resources.getIdentifier("mix_category_$name", "string", context.packageName)
            tab.text = if (id != 0) context.getString(id) else name
        }.also { it.attach() }
    }
}
