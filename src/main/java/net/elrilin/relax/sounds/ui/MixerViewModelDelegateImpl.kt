/*
 * Exposes shared sound and mix flows, a playback-statistics watcher and a countdown timer for a
 * mixer screen. The sound and mix flows keep a replay of one and copy each value into sounds and
 * currentMix as it passes. Those fields therefore only refresh while something collects the flows.
 * setTimer cancels any running countdown and then streams the remaining milliseconds into
 * remainingTime, and cancelTimer posts -1.
 */
package net.elrilin.relax.sounds.ui

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.ListState
import app.core.Log2
import app.core.MixFlowUseCase
import app.core.MixerViewModelDelegate
import app.core.MusicPlayer
import app.core.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import net.elrilin.relax.sounds.domain.community.AddSystemMixStatisticsUseCase
import net.elrilin.relax.sounds.domain.mixer.ObserveMixerPlaylistDataUseCase
import net.elrilin.relax.sounds.domain.models.Mix
import net.elrilin.relax.sounds.domain.models.Sound
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class MixerViewModelDelegateImpl constructor(
    soundsUseCase: ObserveMixerPlaylistDataUseCase,
    mixFlowUseCase: MixFlowUseCase,
    addSystemMixStatisticsUseCase: AddSystemMixStatisticsUseCase,
    private val applicationScope: CoroutineScope,
    musicPlayer: MusicPlayer
) : MixerViewModelDelegate {
    override var currentMix: Mix? = null

    private var timerJob: Job? = null

    override var sounds: List<Sound> = emptyList()


    /**
     * With a replay of one and DROP_OLDEST, emit never suspends and tryEmit always succeeds, and
     * late collectors get the latest value.
     */
    override val remainingTime: MutableSharedFlow<Long> =
        MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST)


    override val soundsState: Flow<List<Sound>> = soundsUseCase(Unit)
        .map {
            // When getOrNull yields null, this becomes an empty list, which also overwrites the
            // cached sounds.
            it.getOrNull().orEmpty().also { soundsList ->
                sounds = soundsList
            }
        }
        .shareIn(
            ProcessLifecycleOwner.get().lifecycleScope,
            SharingStarted.WhileSubscribed(),
            1
        )
    override val mixState: Flow<ListState<Mix>> = mixFlowUseCase(Unit)
        .map { mixState ->
            currentMix = mixState.getOrNull()
            mixState
        }
        .shareIn(
            ProcessLifecycleOwner.get().lifecycleScope,
            SharingStarted.WhileSubscribed(),
            1
        )

    init {
        // report mix statistics whenever the player position reaches 30
        applicationScope.safeLaunch {
            musicPlayer.playbackTimeFlow.filter { it == 30L }.collectLatest {
                addSystemMixStatisticsUseCase(Unit)
            }
        }
    }

    override fun cancelTimer() {
        Log2.tag("timer")
        Log2.d("cancel timer")
        timerJob?.cancel()
        // Since setTimer calls this first, collectors see -1 before every new countdown as well as
        // on a plain cancel.
        remainingTime.tryEmit(-1)
    }

    override fun setTimer(millisInFuture: Long) {
        cancelTimer()
        // The job is stored so the next setTimer or cancelTimer can stop this countdown, so only
        // one runs at a time.
        timerJob = applicationScope.safeLaunch {
            countdownTimer(1000, millisInFuture).collectLatest {
                remainingTime.emit(it)
                Log2.d("countdownTimer : $it")
            }
        }
    }

    /**
     * For a duration of 3000 and an interval of 1000, it emits 3000, 2000, 1000 and 0, one second
     * apart, and skips the delay after the final 0.
     */
    private fun countdownTimer(intervalInMillis: Long, durationInMillis: Long) = flow {
        // A duration of 0 emits a single 0, and a negative duration gives an empty range, so
        // nothing is emitted.
        for (elapsed in 0L..durationInMillis step intervalInMillis) {
            emit(durationInMillis - elapsed)
            if (elapsed < durationInMillis) delay(intervalInMillis)
        }
    }

    companion object
}
