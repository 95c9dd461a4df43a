/*
 * Gives callers typed, final references to the views of one title row, so no lookups happen after
 * construction. getRoot hands back the view that was passed in as rootView.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of layout clickable_title_view, which is merged into the ClickableTitleView itself; that
 * view is the root.
 */
public final class ClickableTitleBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final MaterialCheckBox checkbox;
    @NonNull
    public final ShapeableImageView imgLeft;
    @NonNull
    public final ShapeableImageView imgRight;
    @NonNull
    public final MaterialTextView txtSubTile;
    @NonNull
    public final MaterialTextView txtTitle;
    @NonNull
    public final View viewLineBottom;
    @NonNull
    public final View viewLineTop;

    public ClickableTitleBinding(@NonNull View rootView, @NonNull MaterialCheckBox checkbox,
            @NonNull ShapeableImageView imgLeft, @NonNull ShapeableImageView imgRight,
            @NonNull MaterialTextView txtSubTile, @NonNull MaterialTextView txtTitle,
            @NonNull View viewLineBottom, @NonNull View viewLineTop) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.txtSubTile = txtSubTile;
        this.txtTitle = txtTitle;
        this.viewLineBottom = viewLineBottom;
        this.viewLineTop = viewLineTop;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
