/*
 * Holds the sounds screen's tab strip and its ViewPager2, found once from the root passed to bind;
 * getRoot and the public root field give back that same view.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.elrilin.relax.sounds.R;

/**
 * View binding of fragment_tabs_sounds.
 */
public final class FragmentTabsSoundsBinding implements ViewBinding {
    public final View root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private FragmentTabsSoundsBinding(View root) {
        this.root = root;
        // A lookup whose id the tree lacks leaves its field null.
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    public static FragmentTabsSoundsBinding bind(View root) {
        return new FragmentTabsSoundsBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
