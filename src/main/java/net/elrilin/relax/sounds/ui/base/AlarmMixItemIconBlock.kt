/*
 * Shows and animates one alarm mix item's icon while the owner's lifecycle is at least the given
 * state. Each value from the view model's play-animation flow sets the icon's visibility by
 * comparing this item's id with the selected mix. Then, on API 23 and above with an animated
 * vector drawable, it either loops the animation or stops and rewinds it.
 */
package net.elrilin.relax.sounds.ui.base

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.core.Log2
import kotlinx.coroutines.flow.collectLatest
import net.elrilin.relax.sounds.ui.alarm.mixes.AlarmMixesViewModel

class AlarmMixItemIconBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val viewModel: AlarmMixesViewModel,
    private val mixId: Long?, private val imgSoundIcon: ImageView
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state = state) {
            // A null mixId is passed on as 0L, but the comparison below still uses the nullable
            // id, so a null item is shown when the selected id is also null.
            viewModel.startPlayAnimation(mixId ?: 0L).collectLatest { isSetMixSelected ->
                val selectedMixId = viewModel.selectedMix.value?.mixId
                val isAlarmMix = mixId == selectedMixId
                val visibility = if (isAlarmMix) View.VISIBLE else View.GONE
                imgSoundIcon.visibility = visibility
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    imgSoundIcon.drawable is AnimatedVectorDrawable
                ) {
                    val animatedVectorDrawable = imgSoundIcon.drawable as AnimatedVectorDrawable
                    if (isSetMixSelected == true) {
                        // This restarts the drawable on the initial emission and after every end,
                        // which loops it; collectLatest cancels the loop when a new upstream value
                        // arrives.
                        animatedVectorDrawable.onAnimationEnd().collectLatest {
                            Log2.d("MixAnimatedVectorDrawable collecting")
                            animatedVectorDrawable.start()
                        }
                    } else {
                        Log2.d("MixAnimatedVectorDrawable clearAnimationCallbacks")
                        // Callbacks are cleared before the reset so that no end listener is left
                        // to start the animation again.
                        animatedVectorDrawable.clearAnimationCallbacks()
                        animatedVectorDrawable.reset()
                    }
                }
            }
        }
    }
}
