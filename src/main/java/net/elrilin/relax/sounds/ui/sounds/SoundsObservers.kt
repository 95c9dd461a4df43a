package net.elrilin.relax.sounds.ui.sounds

import androidx.lifecycle.Observer
import app.core.SoundAdapter
import net.elrilin.relax.sounds.domain.models.Sound

/**
 * The sounds page's part of app.core.ListObserver (kind 2), split out so the page does not need
 * the alarm screens that class also serves.
 */
fun ListObserver(soundAdapter: SoundAdapter, fragment: SoundsFragment) = Observer<List<Sound>> { list ->
    // The sounds screen has no loading or empty handling. Every emission shows content.
    soundAdapter.submitList(list)
    fragment.binding.subscriptionLayout.reset()
}
