/*
 * Backs the mixer screen. It turns mix, sound and player state into LiveData and Flow for the UI,
 * and runs each user action as a coroutine in viewModelScope that calls a use case. Members such
 * as mixState, soundsState, remainingTime, sounds, currentMix, isPlaying, hasPlayers, play, pause
 * and addSounds are not declared here and reach the class through the two delegates. Most actions
 * store their Job and cancel the previous one, so only the newest request of that kind keeps
 * running. playMix and stopMix also cancel each other's job.
 */
package net.elrilin.relax.sounds.ui.mixer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.core.AnalyticsManager
import app.core.Event
import app.core.ListState
import app.core.Log2
import app.core.TimerEvent
import app.core.MixerViewModelDelegate
import app.core.MusicPlayer
import app.core.OnDemandModulesManager
import app.core.RemoteConfig
import app.core.MixerShareUrlParams
import app.core.SoundSource
import app.core.UpdateMixSoundsParams
import app.core.getOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import net.elrilin.musicplayer.utils.PlayerState
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.data.models.SoundType
import net.elrilin.relax.sounds.domain.mixer.ClearMixerUseCase
import net.elrilin.relax.sounds.domain.mixer.ObserveMediaPlayerStateUseCase
import net.elrilin.relax.sounds.domain.mixer.ObservePopularSoundsOfMixUseCase
import net.elrilin.relax.sounds.domain.mixer.ToggleSelectedSoundUseCase
import net.elrilin.relax.sounds.domain.mixer.UpdateSoundVolumeUseCase
import net.elrilin.relax.sounds.domain.mixes.PlayMixUseCase
import net.elrilin.relax.sounds.domain.mixes.UpdateMixSoundsUseCase
import net.elrilin.relax.sounds.domain.models.Mix
import net.elrilin.relax.sounds.domain.models.Sound
import net.elrilin.relax.sounds.domain.sharemix.GenerateMixerShareUrlUseCase
import net.elrilin.relax.sounds.domain.sharemix.PlaySharedMixUseCase
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

/**
 * Implements MixerViewModelDelegate and MusicPlayer by forwarding to the injected instances, so
 * calls like play or isPlaying inside this class go to those objects.
 */
class MixerViewModel(
    private val shareMixUseCase: GenerateMixerShareUrlUseCase,
    private val toggleSelectedSoundUsecase: ToggleSelectedSoundUseCase,
    private val updateSoundVolumeUseCase: UpdateSoundVolumeUseCase,
    private val clearMixerUseCase: ClearMixerUseCase,
    private val updateMixSoundsUseCase: UpdateMixSoundsUseCase,
    private val playMixUseCase: PlayMixUseCase,
    private val analyticsManager: AnalyticsManager,
    private val playSharedMixUseCase: PlaySharedMixUseCase,
    private val remoteConfig: RemoteConfig,
    private val popularSoundsUseCase: ObservePopularSoundsOfMixUseCase,
    onDemandModulesManager: OnDemandModulesManager,
    observeMediaPlayerStateUseCase: ObserveMediaPlayerStateUseCase,
    private val mixerViewModelDelegate: MixerViewModelDelegate,
    val musicPlayer: MusicPlayer,
) : ViewModel(),
    MixerViewModelDelegate by mixerViewModelDelegate,
    MusicPlayer by musicPlayer {

    /**
     * Carries a string resource id that the UI resolves to show a shared-mix error message.
     */
    val shareMixErrorEvent = MutableLiveData<Event<Int>>()
    val soundSelectionEvent = MutableLiveData<Event<Unit>>()
    private val shareUrlEvent = MutableLiveData<Event<String>>()
    val shareUrl: LiveData<Event<String>> = shareUrlEvent
    val onDemandModulesLive: LiveData<List<String>> =
        onDemandModulesManager.getInstalledModules().asLiveData()
    private val currentMixLive = MutableLiveData<Mix>()
    val mix: LiveData<Mix> = currentMixLive
    /**
     * Uses a null-safe call, so a null value in mix maps to a null id instead of throwing.
     */
    val mixId: LiveData<Long?> = mix.map { it?.id }

    private val popularSounds = MutableStateFlow<List<Sound>>(listOf())
    val mixSounds: Flow<List<Sound>> = popularSounds
    val playerState: LiveData<PlayerState> =
        liveData {
            // collectLatest drops a pending emission when a newer state arrives; any result
            // without a value is shown as PAUSE.
            observeMediaPlayerStateUseCase(Unit).collectLatest { state ->
                emit(state.getOrNull() ?: PlayerState.PAUSE)
            }
        }
    /**
     * Like the other asLiveData values, this only collects the source flow while the LiveData has
     * an active observer.
     */
    val playbackPosition: LiveData<Long> =
        remainingTime.asLiveData()
    val selectedSounds: LiveData<List<Sound>> =
        soundsState.asLiveData()
    val soundIds: LiveData<List<Long>> = selectedSounds.map { it.map { s -> s.id } }
    /**
     * Each job below belongs to one kind of action and is cancelled before that action is started
     * again.
     */
    private var popularSoundsJob: Job? = null
    private var toggleSoundJob: Job? = null
    private var togglePlayPauseJob: Job? = null
    private var stopMixJob: Job? = null
    private var clearJob: Job? = null
    private var pendingJob: Job? = null
    private var playMixJob: Job? = null

    init {
        viewModelScope.safeLaunch {
            mixState.collectLatest { result ->
                val mix = result.getOrNull()
                // Cancels the collector for the previous mix first, so a stale mix cannot
                // overwrite popularSounds after a switch.
                popularSoundsJob?.cancel()
                // Popular sounds are loaded only for a mix that is not the user's own and has a
                // systemId. Every other case, including a null mix, clears the list.
                if (mix != null && mix.isMyMix.not() && mix.systemId != null) {
                    popularSoundsJob =
                        viewModelScope.safeLaunch {
                            popularSoundsUseCase(mix.systemId).collect { result ->
                                popularSounds.value = result.getOrNull() ?: emptyList()
                            }
                        }
                } else {
                    popularSounds.value = emptyList()
                }
                // Set after the popular-sounds branch. It becomes null when the result holds no
                // mix.
                currentMixLive.value = result.getOrNull()
            }
        }
    }

    fun clearMixer() {
        Log2.log("[mvm] clear mixer")
        clearJob?.cancel()
        clearJob =
            viewModelScope.safeLaunch {
                clearMixerUseCase(Unit)
            }
    }

    fun playMix(mix: Mix) {
        Log2.log("[mvm] play mix")
        // Cancelling stopMixJob keeps a pending clear from running after the new mix starts, and
        // stopMix does the reverse.
        playMixJob?.cancel()
        stopMixJob?.cancel()
        playMixJob =
            viewModelScope.safeLaunch {
                playMixUseCase(mix)
            }
    }

    fun playSharedMix(data: String) {
        viewModelScope.safeLaunch {
            Log2.log("[mvm] play shared mix")
            // Loaded publishes the decoded mix, Error emits a one-time error event, and any other
            // state is ignored.
            when (val result = playSharedMixUseCase(data)) {
                is ListState.Loaded -> currentMixLive.value = result.getOrNull()
                is ListState.Error -> shareMixErrorEvent.value = Event(R.string.share_mix_error)
                else -> {}
            }
        }
    }

    fun setTimer(millisInFuture: Long, title: String?) {
        viewModelScope.safeLaunch {
            Log2.log("[mvm] set timer")
            // Called with one argument, so it resolves to the delegated single-argument setTimer
            // and not to this method. The analytics event is logged only when a title is given.
            setTimer(millisInFuture)
            title?.let { analyticsManager.logEvent(TimerEvent(it)) }
        }
    }

    fun stopMix() {
        Log2.log("[mvm] stop mix")
        playMixJob?.cancel()
        stopMixJob?.cancel()
        stopMixJob =
            viewModelScope.safeLaunch {
                clearMixerUseCase(Unit)
            }
    }

    fun togglePlayPause() {
        Log2.log("[mvm] toggle play")
        togglePlayPauseJob?.cancel()
        togglePlayPauseJob =
            viewModelScope.safeLaunch {
                // Worked cases. Paused with players present takes the first branch and resumes.
                // Playing always takes the second branch and pauses. With no players and no
                // sounds, it calls pause. With no players but, say, two sounds, it rebuilds
                // players from those sounds and then plays.
                if (isPlaying().not() && hasPlayers()) {
                    play(3_000)
                } else if (isPlaying() || hasPlayers() || sounds.isEmpty()) {
                    pause(3_000)
                } else {
                    addExistingSounds()
                    play(3_000)
                }
            }
    }

    fun toggleSelectedSound(sound: Sound) {
        toggleSoundJob?.cancel()
        toggleSoundJob =
            viewModelScope.safeLaunch {
                // When idle with sounds but no players, players are rebuilt first so the toggle
                // acts on a live mix.
                if (isPlaying().not() && hasPlayers().not() && sounds.isNotEmpty()) {
                    addExistingSounds()
                }
                val result: Boolean? = toggleSelectedSoundUsecase(sound).getOrNull()

                // true applies the sound's volume right away, null emits soundSelectionEvent for
                // the UI, and false does nothing.
                if (result == true) {
                    updateSoundVolumeUseCase(sound)
                } else if (result == null) {
                    Log2.log("[mvm] the data is $result")
                    soundSelectionEvent.value = Event(Unit)
                }
            }
    }

    fun setSoundVolumeChanged(sound: Sound) {
        pendingJob?.cancel()
        pendingJob =
            viewModelScope.safeLaunch {
                updateSoundVolumeUseCase(sound)
            }
    }

    /**
     * Reads the current value of selectedSounds. If that LiveData has not received a value yet,
     * the mix is updated with an empty list.
     */
    fun updateMixSounds(mixId: Long) {
        viewModelScope.safeLaunch {
            updateMixSoundsUseCase(
                UpdateMixSoundsParams(mixId, selectedSounds.value ?: emptyList())
            )
        }
    }

    fun shareMixer() {
        viewModelScope.safeLaunch {
            // currentMix may be null, in which case a null id is sent. Only a Loaded result
            // publishes a URL; any other result is dropped without notice.
            val result = shareMixUseCase(MixerShareUrlParams(currentMix?.id, sounds))
            if (result is ListState.Loaded) {
                shareUrlEvent.value = Event(result.data)
            }
        }
    }

    /**
     * Rebuilds player sources from the stored sounds on Dispatchers.Default. The order of the
     * sources follows sounds.
     */
    private suspend fun addExistingSounds() {
        withContext(Dispatchers.Default) {
            addSounds(
                sounds.map {
                    // soundType is an int matched against SoundType ordinals, so reordering that
                    // enum would change the mapping.
                    when (it.soundType) {
                        SoundType.DEFAULT.ordinal -> SoundSource.Default(it.soundFileName, it.volume)
                        SoundType.STREAM.ordinal -> SoundSource.SoundConfig(
                            it.soundFileName,
                            it.volume,
                            remoteConfig.getStreamingUrl() + it.soundFileName
                        )
                        SoundType.BINAURAL.ordinal -> SoundSource.Binaural(
                            it.soundFileName,
                            it.volume,
                            it.frequency!!,
                            it.offset!!
                        )
                        SoundType.ISOCHONIC.ordinal -> SoundSource.Isochronic(
                            it.soundFileName,
                            it.volume,
                            it.frequency!!
                        )
                        SoundType.ONE_SHOT.ordinal -> SoundSource.OneShot(
                            it.soundFileName,
                            it.volume,
                            it.minDelaySeconds,
                            it.maxDelaySeconds,
                            it.soundFileName.split(",")
                        )
                        else -> throw Exception("soundType does not match")
                    }
                }.toTypedArray(),
            )
        }
    }
}
