/*
 * Finds the mix player screen's views once from an inflated root and holds them as fields: the
 * backdrop image, the close and play buttons, the seek bar and the timer text. The constructor is
 * private, so bind is the only way in, and getRoot returns the same view it was given.
 */
package app.core;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.elrilin.relax.sounds.R;

/**
 * View binding of mix_player_fragment.
 */
public final class MixPlayerFragmentBinding implements ViewBinding {
    public final View root;
    public final ImageView backdrop;
    public final ImageButton btnClose;
    public final ImageButton btnPlayMix;
    public final SeekBar seekbar;
    public final TextView txtTimer;

    private MixPlayerFragmentBinding(View root) {
        this.root = root;
        // findViewById returns null when the id is absent, so any of these fields is null if the
        // layout lacks that view.
        this.backdrop = root.findViewById(R.id.backdrop);
        this.btnClose = root.findViewById(R.id.btnClose);
        this.btnPlayMix = root.findViewById(R.id.btnPlayMix);
        this.seekbar = root.findViewById(R.id.seekbar);
        this.txtTimer = root.findViewById(R.id.txtTimer);
    }

    public static MixPlayerFragmentBinding bind(View root) {
        return new MixPlayerFragmentBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
