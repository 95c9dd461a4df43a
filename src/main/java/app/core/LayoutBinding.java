/*
 * Data-binding base for a layout that holds a button, a container, an image and two text views.
 * Only the button and the container are exposed as fields.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class LayoutBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ConstraintLayout container;

    /**
     * obj, view and i are passed to ViewDataBinding unchanged; of the views, only the button and
     * the container are kept.
     */
    public LayoutBinding(Object obj, View view, int i, MaterialButton materialButton, ImageView imageView, ConstraintLayout constraintLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        super(obj, view, i);
        this.button = materialButton;
        this.container = constraintLayout;
    }
}
