/*
 * A view binding that holds a root MaterialTextView and a description MaterialTextView, both
 * handed in by the caller; getRoot returns the root as a View.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextViewsBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView root;

    @NonNull
    public final MaterialTextView descriptionView;

    public TextViewsBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView descriptionView) {
        this.root = rootView;
        this.descriptionView = descriptionView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
