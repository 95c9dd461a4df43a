/*
 * Holds the preview screen's close button, title text, two choice buttons and progress bar, found
 * once from the root passed to bind. The root is private here and is reached only through getRoot.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.elrilin.relax.sounds.R;

/** View binding of {@code preview_fragment}. */
public final class PreviewFragmentBinding implements ViewBinding {
    private final View rootView;
    public final ImageButton btnClose;
    public final TextView txtTrialTitle;
    public final Button btnPremium;
    public final Button btnRewardAd;
    public final ProgressBar progress;

    private PreviewFragmentBinding(View rootView) {
        this.rootView = rootView;
        // The lookups run in the constructor, so each field stays fixed for the binding's life,
        // and a missing id gives null.
        this.btnClose = rootView.findViewById(R.id.btnClose);
        this.txtTrialTitle = rootView.findViewById(R.id.txtTrialTitle);
        this.btnPremium = rootView.findViewById(R.id.btnPremium);
        this.btnRewardAd = rootView.findViewById(R.id.btnRewardAd);
        this.progress = rootView.findViewById(R.id.progress);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PreviewFragmentBinding bind(View rootView) {
        return new PreviewFragmentBinding(rootView);
    }
}
