/*
 * Holds the mix list, the selected mix and preview playback for the mix picker. loadAllMixes first
 * publishes Loading, then the use case result, and then selects the mix that matches the given id.
 * playPreview changes the selection and restarts the preview. startPlayAnimation combines the
 * player state with the selection so that a row animates only while its own mix is playing.
 */
package net.elrilin.relax.sounds.ui.alarm.mixes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.core.AlarmMusicPlayer
import app.core.AlarmWithState
import app.core.CombinedLiveData
import app.core.ListState
import app.core.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import net.elrilin.musicplayer.utils.PlayerState
import net.elrilin.relax.sounds.domain.alarm.LoadAllMixesByCategoryUseCase
import net.elrilin.relax.sounds.domain.alarm.PlayPreviewMixUseCase
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class AlarmMixesViewModel(
    val loadAllMixesUseCase: LoadAllMixesByCategoryUseCase,
    val previewMixUseCase: PlayPreviewMixUseCase,
    val alarmMusicPlayer: AlarmMusicPlayer
) : ViewModel() {

    val mixesState = MutableLiveData<ListState<List<AlarmWithState>>>()

    val playerState = alarmMusicPlayer.playerStateFlow.asLiveData()
    @JvmField
    val selectedMix = MutableLiveData<AlarmWithState.MixItem?>()

    fun startPlayAnimation(mixId: Long): Flow<Boolean> {
        // For mixId 5, this emits true only while the player is PLAYING and the selected mix has
        // mixId 5. A null selection or any other player state gives false.
        return CombinedLiveData(playerState, selectedMix) { playerState, selectedMix ->
            playerState == PlayerState.PLAYING && selectedMix != null && selectedMix.mixId == mixId
        }.asFlow()
    }

    override fun onCleared() {
        // viewModelScope is already cancelled by the time onCleared runs, so a separate Main scope
        // performs the clearing.
        CoroutineScope(Dispatchers.Main.immediate).safeLaunch {
            alarmMusicPlayer.clearSounds()
        }
        super.onCleared()
    }

    fun stopMusicPlayer() {
        viewModelScope.safeLaunch {
            alarmMusicPlayer.clearSounds()
        }
    }

    fun loadAllMixes(mixId: Long) {
        viewModelScope.safeLaunch {
            mixesState.value = ListState.Loading
            val mixes = loadAllMixesUseCase(Unit)
            mixesState.value = mixes
            // Matches on id, not mixId, and keeps the result only if it is a MixItem. If there is
            // no match or getOrNull returns null, the selection becomes null.
            selectedMix.value = mixesState.value?.getOrNull()?.firstOrNull { mix -> mix.id == mixId } as? AlarmWithState.MixItem
        }

    }

    var previewJob: Job? = null

    fun playPreview(mix: AlarmWithState.MixItem) {
        selectedMix.value = mix

        // Cancelling the previous job first means rapid taps leave only the latest preview request
        // running.
        previewJob?.cancel()

        previewJob = viewModelScope.safeLaunch {
            previewMixUseCase(mix.mixId)
        }
    }
}
