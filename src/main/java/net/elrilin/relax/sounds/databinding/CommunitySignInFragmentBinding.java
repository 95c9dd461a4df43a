/*
 * Wraps the root of community_sign_in_fragment: four sign-in buttons and a progress bar, each
 * found by id once in the constructor. bind is the only way in and takes the layout's root view.
 * getRoot returns that root typed as a FrameLayout.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.elrilin.relax.sounds.R;

/**
 * View binding for community_sign_in_fragment.
 */
public final class CommunitySignInFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialButton btnGoogleUI;
    @NonNull
    public final MaterialButton btnFacebookUI;
    @NonNull
    public final MaterialButton btnEmail;
    @NonNull
    public final MaterialButton btnEmailRegistration;
    @NonNull
    public final ProgressBar progress;

    /**
     * The lookups search within this root only, so they find views of this layout alone.
     */
    private CommunitySignInFragmentBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        btnGoogleUI = rootView.findViewById(R.id.btnGoogleUI);
        btnFacebookUI = rootView.findViewById(R.id.btnFacebookUI);
        btnEmail = rootView.findViewById(R.id.btnEmail);
        btnEmailRegistration = rootView.findViewById(R.id.btnEmailRegistration);
        progress = rootView.findViewById(R.id.progress);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunitySignInFragmentBinding bind(@NonNull View view) {
        // Casts the given view to FrameLayout. Passing any other kind of view throws
        // ClassCastException.
        return new CommunitySignInFragmentBinding((FrameLayout) view);
    }
}
