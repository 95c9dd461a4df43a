/*
 * Holds the rating dialog's image, title, message and two buttons, looked up in the constructor
 * from a root the caller inflated; bind is the only way to build one, and getRoot returns that
 * same root.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.elrilin.relax.sounds.R;

/** View binding of {@code dialog_rating}. */
public final class DialogRatingBinding implements ViewBinding {
    private final View rootView;
    public final ImageView image;
    public final TextView title;
    public final TextView messageTxt;
    public final Button btnPositive;
    public final Button btnNegative;

    /**
     * The five findViewById calls run once here, so later reads of the fields cost nothing; an id
     * missing from the tree yields null.
     */
    private DialogRatingBinding(View rootView) {
        this.rootView = rootView;
        this.image = rootView.findViewById(R.id.image);
        this.title = rootView.findViewById(R.id.title);
        this.messageTxt = rootView.findViewById(R.id.messageTxt);
        this.btnPositive = rootView.findViewById(R.id.btnPositive);
        this.btnNegative = rootView.findViewById(R.id.btnNegative);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogRatingBinding bind(View rootView) {
        return new DialogRatingBinding(rootView);
    }
}
