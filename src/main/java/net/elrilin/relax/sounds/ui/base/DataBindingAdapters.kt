/*
 * Holds a data-binding adapter that picks a premium icon, and a flow of animation-end events for
 * animated vector drawables.
 */
package net.elrilin.relax.sounds.ui.base

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.databinding.BindingAdapter
import app.core.Log2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart
import net.elrilin.relax.sounds.R

@BindingAdapter(value = ["imageSrc"], requireAll = false)
fun setImageSrc(view: ImageView, imageSrc: Int?) {
    // Only the value 1 picks ic_premium_1; null, 0 or any other number shows ic_premium_0.
    val drawable = if (imageSrc == null || imageSrc != 1) R.drawable.ic_premium_0 else
        R.drawable.ic_premium_1
    view.setImageResource(drawable)
}

// Emits once on start and again each time the animation ends.
@RequiresApi(Build.VERSION_CODES.M)
fun AnimatedVectorDrawable.onAnimationEnd(): Flow<Unit> = callbackFlow {
    // The listener feeds this producer scope; awaitClose keeps the flow open until the collector
    // cancels, then unregisters the listener so the drawable keeps no stale callback.
    val listener = AnimationEndListener(this)
    registerAnimationCallback(listener)
    awaitClose {
        Log2.d("send unregisterAnimationCallback")
        unregisterAnimationCallback(listener)
    }
}.onStart { emit(Unit) }
