/*
 * Holds the mixer sheet's close icon, mix title, mixer and suggestion recyclers, popular-sounds
 * group and bottom navigation, all found once from the root passed to bind. The root is stored
 * twice, as root and as sheet, so either name reaches the same view.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.R;

/**
 * View binding of mixer_fragment. The root view is the sheet.
 */
public final class MixerFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout sheet;
    public final ImageView imgClose;
    public final MaterialTextView txtMixTitle;
    public final RecyclerView mixerRecycler;
    public final LinearLayout popularSoundsLayout;
    public final RecyclerView SuggestedRecycler;
    public final BottomNavigationView bottomNav;

    private MixerFragmentBinding(View root) {
        // Both casts need a LinearLayout root, and any other root type throws ClassCastException
        // from bind.
        this.root = (LinearLayout) root;
        // sheet and root refer to one object, so a change made through either shows in the other.
        this.sheet = (LinearLayout) root;
        this.imgClose = root.findViewById(R.id.imgClose);
        this.txtMixTitle = root.findViewById(R.id.txtMixTitle);
        this.mixerRecycler = root.findViewById(R.id.mixerRecycler);
        this.popularSoundsLayout = root.findViewById(R.id.popularSoundsLayout);
        this.SuggestedRecycler = root.findViewById(R.id.SuggestedRecycler);
        this.bottomNav = root.findViewById(R.id.bottomNav);
    }

    public static MixerFragmentBinding bind(View root) {
        return new MixerFragmentBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
