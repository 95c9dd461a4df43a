/*
 * View binding for a layout whose root is a LinearLayout holding a TabLayout and a ViewPager2.
 * bind() builds it from an already inflated view, and getRoot() returns that root.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.elrilin.relax.sounds.R;

public final class TabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    public TabsBinding(@NonNull LinearLayout linearLayout, @NonNull TabLayout tabLayout2, @NonNull ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.tabLayout = tabLayout2;
        this.viewPager = viewPager2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TabsBinding bind(@NonNull View view) {
        // The cast needs the passed view to be the LinearLayout root; the two children are found
        // by id beneath it.
        return new TabsBinding((LinearLayout) view, view.findViewById(R.id.tabLayout), view.findViewById(R.id.viewPager));
    }
}
