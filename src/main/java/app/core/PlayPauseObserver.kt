package app.core

import android.widget.ImageView
import androidx.lifecycle.Observer
import net.elrilin.musicplayer.utils.PlayerState
import net.elrilin.relax.sounds.R

/** Shows on the icon the action a tap performs: play while paused, pause while playing. */
class PlayPauseObserver(private val playPauseIcon: ImageView) : Observer<PlayerState> {
    override fun onChanged(value: PlayerState) {
        playPauseIcon.setImageResource(if (value == PlayerState.PLAYING) R.drawable.ic_pause else R.drawable.ic_play)
    }
}
