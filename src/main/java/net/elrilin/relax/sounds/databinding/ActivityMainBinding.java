/*
 * Holds the views of activity_main, each found once by id so callers reach them as fields. inflate
 * is the only public way in: it inflates the layout with no parent and hands the root to the
 * private constructor. The constructor casts the root and looks up each child. The player bar is
 * an included layout and gets a nested binding of its own. lifecycleOwner and viewModel start as
 * null and are plain fields.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel;

/**
 * View binding of activity_main. The activity sets the lifecycle owner and the mixer view model
 * it shows.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final LinearLayout contentLayout;
    public final MaterialToolbar toolbar;
    public final FrameLayout adContainer;
    public final Button retryButton;
    public final LinearLayout mixerLayout;
    public final MainPlayerBarBinding playerBar;
    public final BottomNavigationView bottomNav;
    public final FloatingActionButton fab;
    public LifecycleOwner lifecycleOwner;
    public MixerViewModel viewModel;

    private ActivityMainBinding(View root) {
        // The layout's root must be a CoordinatorLayout, or this cast throws ClassCastException.
        this.root = (CoordinatorLayout) root;
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.adContainer = root.findViewById(R.id.adContainer);
        this.retryButton = root.findViewById(R.id.retryButton);
        this.mixerLayout = root.findViewById(R.id.mixerLayout);
        // playerBar is the id of the included layout's root. MainPlayerBarBinding.bind then looks
        // up that layout's own children.
        this.playerBar = MainPlayerBarBinding.bind(root.findViewById(R.id.playerBar));
        this.bottomNav = root.findViewById(R.id.bottom_nav);
        this.fab = root.findViewById(R.id.fab);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container and the
        // root is not attached. The caller adds it, for example with setContentView(getRoot()).
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
