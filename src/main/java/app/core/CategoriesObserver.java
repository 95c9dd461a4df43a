/*
 * Rebuilds the sounds pager each time the category list changes. It installs a new adapter with
 * one SoundsFragment page per category, then links the tab strip to the pager. Each page learns
 * its category only from the id in its arguments. Each tab gets a title looked up by category key
 * and a click handler.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import net.elrilin.relax.sounds.databinding.FragmentTabsSoundsBinding;
import net.elrilin.relax.sounds.ui.sounds.SoundsFragment;
import net.elrilin.relax.sounds.ui.sounds.pager.SoundViewPagerFragment;

/**
 * Fills the sounds pager with one page per sound category and titles its tabs.
 */
public final class CategoriesObserver implements Observer<List<SoundCategory>> {
    public final SoundViewPagerFragment fragment;

    public CategoriesObserver(SoundViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final List<SoundCategory> categories) {
        final FragmentTabsSoundsBinding binding = fragment.getBinding();
        // A fresh adapter on every change makes the pager rebuild its pages for the new list. The
        // adapter reads the categories captured here, not any later list.
        binding.viewPager.setAdapter(new FragmentStateAdapter(fragment) {
            @Override
            public int getItemCount() {
                return categories.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                Bundle arguments = new Bundle();
                // The category id travels in the arguments Bundle rather than a constructor
                // parameter, so the framework can recreate the page from saved state with its
                // category intact.
                arguments.putLong(SoundsFragment.SOUND_CATEGORY_ID_KEY, categories.get(position).id);
                SoundsFragment page = new SoundsFragment();
                page.setArguments(arguments);
                return page;
            }
        });
        // attach must run after setAdapter, since the mediator needs the adapter and creates one
        // tab per page; three categories give three tabs.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull final TabLayout.Tab tab, int i) {
                SoundCategory category = categories.get(i);
                Context context = fragment.requireContext();
                // The title is looked up by resource name, e.g. key "rain" gives
                // "sound_category_rain". getIdentifier returns 0 when no such string exists, and
                // getString(0) then throws Resources.NotFoundException, so every category key
                // needs a matching string resource.
                tab.setText(context.getString(context.getResources()
                        .getIdentifier("sound_category_" + category.categoryKey, "string", context.getPackageName())));
                // Jumps to the tab's page without the smooth-scroll animation. The position is
                // read when the tab is clicked, not when the listener is set.
                tab.view.setOnClickListener(v -> binding.viewPager.setCurrentItem(tab.getPosition(), false));
            }
        }).attach();
    }
}
