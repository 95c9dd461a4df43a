package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import net.elrilin.relax.sounds.domain.models.Mix
import net.elrilin.relax.sounds.domain.models.Sound

/**
 * The mixer state shared app-wide: the selected sounds, the current mix and the sleep timer.
 */
interface MixerViewModelDelegate {
    var currentMix: Mix?

    var sounds: List<Sound>

    /**
     * Milliseconds left on the sleep timer, or -1 when no timer runs.
     */
    val remainingTime: MutableSharedFlow<Long>

    val soundsState: Flow<List<Sound>>

    val mixState: Flow<ListState<Mix>>

    fun cancelTimer()

    fun setTimer(millisInFuture: Long)
}
