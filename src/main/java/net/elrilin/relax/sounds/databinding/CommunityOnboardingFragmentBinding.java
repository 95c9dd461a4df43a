/*
 * Wraps the root of community_onboarding_fragment and finds its five child views by id once, when
 * the binding is made. bind is the only way in and requires the view to be that layout's root.
 * Afterwards the binding hands out the same view objects for the whole life of that view.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.utils.stateview.EmptyView;

/**
 * View binding for community_onboarding_fragment.
 */
public final class CommunityOnboardingFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final EmptyView stateView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout featuresList;
    @NonNull
    public final MaterialButton btnLogin;

    /**
     * Each lookup searches only within this root, so every id has to belong to this layout.
     */
    private CommunityOnboardingFragmentBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        stateView = rootView.findViewById(R.id.stateView);
        icon = rootView.findViewById(R.id.icon);
        title = rootView.findViewById(R.id.title);
        featuresList = rootView.findViewById(R.id.featuresList);
        btnLogin = rootView.findViewById(R.id.btnLogin);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunityOnboardingFragmentBinding bind(@NonNull View view) {
        // The cast requires the inflated root to be a FrameLayout. Any other view makes bind throw
        // ClassCastException.
        return new CommunityOnboardingFragmentBinding((FrameLayout) view);
    }
}
