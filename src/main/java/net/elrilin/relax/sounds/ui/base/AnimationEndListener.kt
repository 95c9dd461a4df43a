/*
 * Forwards each animation end into a producer scope as Unit, using trySend so the callback never
 * suspends.
 */
package net.elrilin.relax.sounds.ui.base

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import kotlinx.coroutines.channels.ProducerScope

class AnimationEndListener(
    private val channel: ProducerScope<Unit>
) : Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        channel.trySend(Unit)
    }
}
