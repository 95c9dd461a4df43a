/*
 * Keeps the play/pause icon bound to the mixer's player state only while the owner's lifecycle is
 * at least the given state.
 */
package net.elrilin.relax.sounds.ui.base

import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.core.PlayPauseObserver
import kotlinx.coroutines.awaitCancellation
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel

class PlayPauseButtonBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val mixerViewModel: MixerViewModel,
    private val observerOwner: LifecycleOwner,
    private val playPauseIcon: ImageView
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state = state) {
            // The observer is tied to observerOwner, so it is removed explicitly when leaving
            // state cancels this block.
            val observer = PlayPauseObserver(playPauseIcon)
            mixerViewModel.playerState.observe(
                observerOwner,
                observer
            )
            try {
                // This suspends until repeatOnLifecycle cancels the block, so each re-entry into
                // the state adds one fresh observer and each exit removes it.
                awaitCancellation()
            } finally {
                mixerViewModel.playerState.removeObserver(observer)
            }
        }
    }
}
