package net.elrilin.relax.sounds.ui.mixer

import androidx.lifecycle.Observer
import app.core.displayName
import net.elrilin.musicplayer.utils.PlayerState
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.domain.models.Mix

/*
 * The mixer's parts of app.core.ScreenObserver (kind 2) and app.core.ChangeObserver (kind 1),
 * split out so the mixer does not need the other screens those classes serve.
 */

/** Shows the current mix's name as the mixer's title; a null mix clears it. */
fun ScreenObserver(fragment: MixerFragment) = Observer<Mix?> { mix ->
    // A detached fragment has no Context and is skipped, since formatting the mix name needs one.
    val context = fragment.context ?: return@Observer
    fragment.binding.txtMixTitle.text = mix?.displayName(context)
}

/** The play button shows the action a tap performs: play while paused, pause while playing. */
fun ChangeObserver(fragment: MixerFragment) = Observer<PlayerState> { playerState ->
    val item = fragment.binding.bottomNav.menu.findItem(R.id.btnPlay)
    when (playerState) {
        PlayerState.PAUSE -> {
            item.setIcon(R.drawable.ic_play)
            item.setTitle(R.string.play)
        }
        PlayerState.PLAYING -> {
            item.setIcon(R.drawable.ic_pause)
            item.setTitle(R.string.pause)
        }
    }
}
