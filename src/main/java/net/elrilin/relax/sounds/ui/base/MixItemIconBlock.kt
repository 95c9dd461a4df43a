/*
 * Loops a mix item's animated vector icon while the player is playing this item's mix, and stops
 * and rewinds it otherwise, each time the owner's lifecycle reaches the given state. The player
 * state and ids are fixed at construction, so a playback change needs a new block. Nothing happens
 * below API 23 or when the icon is not an animated vector drawable.
 */
package net.elrilin.relax.sounds.ui.base

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.core.Log2
import kotlinx.coroutines.flow.collectLatest
import net.elrilin.musicplayer.utils.PlayerState

class MixItemIconBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val imgSoundIcon: ImageView,
    private val playerState: PlayerState,
    private val selectedPlayMixId: Long?,
    private val mixId: Long?
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state = state) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                imgSoundIcon.drawable is AnimatedVectorDrawable
            ) {
                val animatedVectorDrawable = imgSoundIcon.drawable as AnimatedVectorDrawable
                // Two null ids compare equal here, so an item without an id counts as playing when
                // no play mix id is set.
                if (playerState == PlayerState.PLAYING && selectedPlayMixId == mixId) {
                    animatedVectorDrawable.onAnimationEnd().collectLatest {
                        Log2.d("MixAnimatedVectorDrawable collecting")
                        animatedVectorDrawable.start()
                    }
                } else {
                    Log2.d("MixAnimatedVectorDrawable clearAnimationCallbacks")
                    animatedVectorDrawable.clearAnimationCallbacks()
                    animatedVectorDrawable.reset()
                }
            }
        }
    }
}
