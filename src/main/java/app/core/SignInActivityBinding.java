/*
 * Inflates the sign-in layout and keeps its root LinearLayout and its toolbar, so callers get both
 * without looking them up.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import net.elrilin.relax.sounds.R;

/**
 * View binding for sign_in_activity: the toolbar above the sign-in nav host.
 */
public final class SignInActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;

    public SignInActivityBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignInActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller places the root itself; the cast
        // holds only while the layout's root is a LinearLayout.
        View root = inflater.inflate(R.layout.sign_in_activity, null, false);
        return new SignInActivityBinding((LinearLayout) root, root.findViewById(R.id.toolbar));
    }
}
