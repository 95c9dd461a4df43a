/*
 * Gives a CircularImageView a circular outline whose diameter comes from that view's viewSize
 * field, not from the View argument. The oval starts at the top-left corner.
 */
package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import net.elrilin.relax.sounds.utils.CircularImageView;

public final class CircleOutlineProvider extends ViewOutlineProvider {
    public final CircularImageView view;

    public CircleOutlineProvider(CircularImageView circularImageView) {
        this.view = circularImageView;
    }

    @Override
    public void getOutline(View view2, Outline outline) {
        // A null outline is ignored and nothing is set.
        if (outline != null) {
            int size = this.view.viewSize;
            outline.setOval(0, 0, size, size);
        }
    }
}
