/*
 * Holds the player bar's views: the now-playing group, the title and subtitle texts, the
 * play/pause icon, and the timer hotspot with its icon and text. bind wraps a view the caller
 * already inflated, and the root itself is kept as the container field and returned by getRoot.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.R;

/**
 * View binding of main_player_bar (the mixer's bar on the main screen).
 */
public final class MainPlayerBarBinding implements ViewBinding {
    public final LinearLayout container;
    public final LinearLayout nowPlayingLayout;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final ImageView playPauseIcon;
    public final FrameLayout timerHotspot;
    public final ImageView imgSetTimer;
    public final MaterialTextView timerText;

    private MainPlayerBarBinding(View root) {
        // The root must be a LinearLayout, and any other root type throws ClassCastException when
        // bind is called.
        this.container = (LinearLayout) root;
        this.nowPlayingLayout = root.findViewById(R.id.nowPlayingLayout);
        this.titleText = root.findViewById(R.id.titleText);
        this.subtitleText = root.findViewById(R.id.subtitleText);
        this.playPauseIcon = root.findViewById(R.id.playPauseIcon);
        this.timerHotspot = root.findViewById(R.id.timerHotspot);
        this.imgSetTimer = root.findViewById(R.id.imgSetTimer);
        this.timerText = root.findViewById(R.id.timerText);
    }

    public static MainPlayerBarBinding bind(View root) {
        return new MainPlayerBarBinding(root);
    }

    @Override
    public View getRoot() {
        // There is no separate root field, so the cast container also serves as the root.
        return container;
    }
}
