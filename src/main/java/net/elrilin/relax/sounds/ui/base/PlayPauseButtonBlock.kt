package net.elrilin.relax.sounds.ui.base

import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.core.PlayPauseObserver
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
            // The observer is tied to observerOwner, so leaving state and cancelling this block
            // does not remove it.
            mixerViewModel.playerState.observe(
                observerOwner,
                PlayPauseObserver(playPauseIcon)
            )
        }
    }
}
